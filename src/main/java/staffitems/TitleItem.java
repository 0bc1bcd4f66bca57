/*
 * Shows a list section title. The layout's root is itself the TextView, so bind sets the text on
 * the root with no child lookup.
 */
package staffitems;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelvonor.pagarbook.jaldador.R;
import com.xwray.groupie.viewbinding.BindableItem;

/** The title row of a staff list group, e.g. "Face not configured (3)". */
public final class TitleItem extends BindableItem {
    public final String title;

    public TitleItem(String title) {
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_title;
    }

    @Override
    public ViewBinding createViewHolder(View view) {
        // The binding's root is the inflated view, which is the TextView that bind casts.
        return () -> view;
    }

    @Override
    public void bind(ViewBinding viewBinding, int position) {
        ((TextView) viewBinding.getRoot()).setText(title);
    }
}
