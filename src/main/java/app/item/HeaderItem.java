/*
 * A list row that shows one header string: the layout's root view is itself the TextView, so the
 * binding wraps that view and bind writes the stored text into it on every bind.
 */
package app.item;

import android.view.View;
import android.widget.TextView;

import com.pelvonor.pagarbook.jaldador.R;

import com.xwray.groupie.viewbinding.BindableItem;
import app.binding.TextPairBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public final class HeaderItem extends BindableItem {
    public final String text;

    public HeaderItem(String str) {
        this.text = str;
    }

    @Override // base.BaseItem
    public final int getLayoutId() {
        return R.layout.item_header_14;
    }

    @Override // base.BaseItem
    public final ViewBinding createViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The cast needs the layout's root to be a TextView, and the same view fills both binding
        // slots, so secondaryText is that root.
        TextView textView = (TextView) view;
        return new TextPairBinding(textView, textView);
    }

    @Override // base.BaseItem
    public final void bind(ViewBinding viewBinding, int i2) {
        TextPairBinding textPairBinding = (TextPairBinding) viewBinding;
        Intrinsics.checkNotNullParameter(textPairBinding, "viewBinding");
        textPairBinding.secondaryText.setText(this.text);
    }
}
