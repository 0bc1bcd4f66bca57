/*
 * A placeholder row that inflates a fixed loading layout with a FrameLayout root; it holds no
 * data, so binding only checks the binding for null and changes nothing.
 */
package app.item;

import android.view.View;
import android.widget.FrameLayout;

import com.pelvonor.pagarbook.jaldador.R;

import com.xwray.groupie.viewbinding.BindableItem;
import app.binding.RootFrameBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public final class LoadingItem extends BindableItem {
    @Override // base.BaseItem
    public final int getLayoutId() {
        return R.layout.item_loading;
    }

    @Override // base.BaseItem
    public final ViewBinding createViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The cast requires the layout's root to be a FrameLayout.
        return new RootFrameBinding((FrameLayout) view);
    }

    @Override // base.BaseItem
    public final void bind(ViewBinding viewBinding, int i2) {
        Intrinsics.checkNotNullParameter((RootFrameBinding) viewBinding, "viewBinding");
    }
}
