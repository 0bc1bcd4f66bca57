/*
 * Binds one staff row. The name goes in tv_name and the photo in iv_photo, and a tap anywhere on
 * the row runs the given callback.
 */
package staffitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.pelvonor.pagarbook.jaldador.R;
import com.xwray.groupie.viewbinding.BindableItem;

import attendance.Staff;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A staff row of the staff list: the face thumbnail (or a placeholder) and the name; a tap runs onClick. */
public final class StaffItem extends BindableItem {
    public final Staff staff;
    public final String thumbnail;
    public final Function0<Unit> onClick;

    public StaffItem(Staff staff, String thumbnail, Function0<Unit> onClick) {
        this.staff = staff;
        this.thumbnail = thumbnail;
        this.onClick = onClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_staff;
    }

    @Override
    public ViewBinding createViewHolder(View view) {
        // The binding's root is just the inflated view, so bind looks up its children by id on
        // each call.
        return () -> view;
    }

    @Override
    public void bind(ViewBinding viewBinding, int position) {
        View root = viewBinding.getRoot();
        ((TextView) root.findViewById(R.id.tv_name)).setText(staff.getName());
        ImageView photo = root.findViewById(R.id.iv_photo);
        // A null thumbnail sets the placeholder directly; otherwise Glide shows the same
        // placeholder until the image loads.
        if (thumbnail == null) {
            photo.setImageResource(R.drawable.ic_person);
        } else {
            Glide.with(photo).load(thumbnail).placeholder(R.drawable.ic_person).into(photo);
        }
        // The listener is set on every bind, so a recycled row runs this item's callback rather
        // than the one from its previous item.
        root.setOnClickListener(v -> onClick.invoke());
    }
}
