/*
 * An immutable value that holds a row's title and optional subtitle, with equality and hashing
 * over both fields; its one constructor always leaves the subtitle null.
 */
package app.item;

import kotlin.jvm.internal.Intrinsics;

public final class ListItemModel {
    public final String subtitle;
    public final String title;

    public ListItemModel(String str) {
        this.title = str;
        this.subtitle = null;
    }

    @Override
    public final String toString() {
        return "ListItemModel(title=" + this.title + ", subtitle=" + ((Object) this.subtitle) + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListItemModel)) {
            return false;
        }
        ListItemModel listItemModel = (ListItemModel) obj;
        if (!Intrinsics.areEqual(this.title, listItemModel.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.subtitle, listItemModel.subtitle);
    }

    @Override
    public final int hashCode() {
        // This calls title.hashCode(), so it needs a non-null title; e.g. title "a" (97) with a
        // null subtitle gives 97 * 31 + 0 = 3007.
        int hashCode = this.title.hashCode() * 31;
        String str = this.subtitle;
        return hashCode + (str == null ? 0 : str.hashCode());
    }
}
