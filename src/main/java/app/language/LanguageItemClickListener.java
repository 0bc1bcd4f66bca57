/*
 * Forwards a click on a language card to its item's onSelected callback with that item's language.
 * Position -1, which RecyclerView uses for no position, is ignored.
 */
package app.language;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageItemClickListener implements View.OnClickListener {
    public final int position;
    public final LanguageItem item;

    public LanguageItemClickListener(int position, LanguageItem item) {
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        LanguageItem languageItem = this.item;
        Intrinsics.checkNotNullParameter(languageItem, "this$0");
        if (position != -1) {
            languageItem.onSelected.invoke(languageItem.language);
        }
    }
}
