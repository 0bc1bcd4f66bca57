/*
 * A clickable list row built from a ListItemModel. createViewHolder finds the title and subtitle
 * TextViews inside a LinearLayout root and wraps them in a LabelledTextBinding. bind then copies
 * the model's strings into them and attaches a listener to the root. The onClick callback is kept
 * on the item, and the item itself is handed to that listener.
 */
package app.item;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonor.pagarbook.jaldador.R;

import com.xwray.groupie.viewbinding.BindableItem;
import app.binding.LabelledTextBinding;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import admin.listeners.DispatchingClickListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public final class ListItem extends BindableItem {
    public final Function0<Unit> onClick;
    public final ListItemModel model;
    public static final int viewTypeId = 0;

    public ListItem(ListItemModel listItemModel, Function0<Unit> callback) {
        this.model = listItemModel;
        this.onClick = callback;
    }

    @Override // base.BaseItem
    public final int getLayoutId() {
        return R.layout.item_list_72;
    }

    @Override // base.BaseItem
    public final ViewBinding createViewHolder(View view) {
        TextView textView;
        Intrinsics.checkNotNullParameter(view, "view");
        // i6 tracks which ID is being looked up, so the exception below names the first missing
        // child: tv_subtitle if that one is absent, or tv_title if only the title is.
        int i6 = R.id.tv_subtitle;
        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_subtitle);
        if (textView2 != null) {
            i6 = R.id.tv_title;
            textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (textView != null) {
                return new LabelledTextBinding((LinearLayout) view, textView2, textView);
            }
        }
        String resourceName = view.getResources().getResourceName(i6);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // base.BaseItem
    public final void bind(ViewBinding viewBinding, int i2) {
        LabelledTextBinding labelledTextBinding = (LabelledTextBinding) viewBinding;
        Intrinsics.checkNotNullParameter(labelledTextBinding, "viewBinding");
        labelledTextBinding.valueText.setText(this.model.title);
        String str = this.model.subtitle;
        // Only a non-null subtitle is written and made visible; a null one leaves that view as it
        // already was.
        if (str != null) {
            labelledTextBinding.titleText.setText(str);
            labelledTextBinding.titleText.setVisibility(View.VISIBLE);
        }
        // The listener receives this item and the selector 2, and it is set again on every bind,
        // replacing any listener left on a recycled view.
        labelledTextBinding.rootLayout.setOnClickListener(new DispatchingClickListener(this, 2));
    }
}
