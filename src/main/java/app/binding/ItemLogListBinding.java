/*
 * Holds the views of one staff card in the logs list. The card itself is the root, and the name
 * and type labels sit above the container for log rows.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Binding for item_log_list: one staff member's card, with a row per log in llLogs. */
public final class ItemLogListBinding implements ViewBinding {
    /**
     * Typed as CardView rather than View, so callers can style the card directly; getRoot still
     * returns it.
     */
    @NonNull
    public final CardView root;

    /**
     * Rows are added to this container in code, so it starts with only what the layout declares.
     */
    @NonNull
    public final LinearLayout llLogs;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvType;

    public ItemLogListBinding(@NonNull CardView root, @NonNull LinearLayout llLogs, @NonNull TextView tvName, @NonNull TextView tvType) {
        this.root = root;
        this.llLogs = llLogs;
        this.tvName = tvName;
        this.tvType = tvType;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
