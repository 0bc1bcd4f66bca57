/*
 * A Groupie list row for settings that shows a title, a subtitle and a coloured title on the
 * item_settings layout and hands row taps to a listener built from this item. Groupie inflates the
 * layout from getLayoutId, createViewHolder looks up the views and wraps them in a
 * HeaderTextBinding, and bind fills that binding every time the row is bound.
 */
package app.nortatro;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonor.pagarbook.jaldador.R;

import app.binding.HeaderTextBinding;
import app.staff.face.RetakeClickListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function0;
import androidx.core.content.ContextCompat;
import com.xwray.groupie.viewbinding.BindableItem;
import kotlin.Unit;

public final class SettingsItem extends BindableItem {
   /**
    * Kept for the row's click listener, which is built with this item at each bind.
    */
   public final Function0<Unit> onClick;
   public final String subtitle;
   /**
    * A colour resource id, resolved at each bind against the row's own context.
    */
   public final int colorRes;
   public final String title;
   public static final int defaultType = 0;

   @Override
   public final void bind(ViewBinding binding, int position) {
      HeaderTextBinding viewBinding = (HeaderTextBinding) binding;
      Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
      LinearLayout rootLayout = viewBinding.rootLayout;
      // A fresh listener is set on every bind, replacing the one a recycled row held for its
      // previous item.
      rootLayout.setOnClickListener(new RetakeClickListener(this, 5));
      viewBinding.titleText.setText((CharSequence) this.title);
      viewBinding.subtitleText.setText((CharSequence) this.subtitle);
      Context context = viewBinding.rootLayout.getContext();
      viewBinding.titleText.setTextColor(ContextCompat.getColor(context, this.colorRes));
   }

   @Override
   public final ViewBinding createViewHolder(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      // missingId follows the lookup order iv_arrow, tv_subtitle, tv_title, so the exception names
      // the first view that is absent; iv_arrow must exist even though the binding does not keep
      // it.
      int missingId = R.id.iv_arrow;
      ImageView arrowView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_arrow);
      if (arrowView != null) {
         missingId = R.id.tv_subtitle;
         TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_subtitle);
         if (subtitleView != null) {
            missingId = R.id.tv_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (titleView != null) {
               return new HeaderTextBinding((LinearLayout) view, titleView, subtitleView);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final int getLayoutId() {
      return R.layout.item_settings;
   }

   /**
    * Only subtitle is null-checked; title is not checked.
    */
   public SettingsItem(String title, String subtitle, int colorRes, Function0<Unit> onClick) {
      super();
      Intrinsics.checkNotNullParameter(subtitle, "subtitle");
      this.title = title;
      this.subtitle = subtitle;
      this.colorRes = colorRes;
      this.onClick = onClick;
   }
}
