package app.nortatro;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonor.pagarbook.jaldador.R;

import app.binding.HeaderTextBinding;
import app.staff.face.RetakeClickListener;
import app.util.RuntimeChecks;
import bindings.LayoutBinding;
import callbacks.Callback;
import compat.ContextColors;
import items.BindingItem;
import lang.NoResult;

/**
 * One settings row holding a title, subtitle, title color and click callback, drawn with the
 * item_settings layout.
 */
public final class SettingsItem extends BindingItem {
   public final Callback<NoResult> onClick;
   public final String subtitle;
   public final int colorRes;
   public final String title;
   public static final int defaultType = 0;

   @Override
   public final void bind(LayoutBinding binding, int position) {
      HeaderTextBinding viewBinding = (HeaderTextBinding) binding;
      RuntimeChecks.checkNotNullParameter(viewBinding, "viewBinding");
      LinearLayout rootLayout = viewBinding.rootLayout;
      // The whole row is the click target, not just its text.
      rootLayout.setOnClickListener(new RetakeClickListener(this, 5));
      viewBinding.titleText.setText((CharSequence) this.title);
      viewBinding.subtitleText.setText((CharSequence) this.subtitle);
      // The color resource is resolved against the row's own context on every bind.
      Context context = viewBinding.rootLayout.getContext();
      viewBinding.titleText.setTextColor(ContextColors.getColor(context, this.colorRes));
   }

   @Override
   public final LayoutBinding createViewHolder(View view) {
      RuntimeChecks.checkNotNullParameter(view, "view");
      // missingId tracks the view being looked up so the error names the first one not found. The
      // arrow must exist even though the binding does not keep it.
      int missingId = R.id.iv_arrow;
      ImageView arrowView = (ImageView) RuntimeChecks.findChildViewById(view, R.id.iv_arrow);
      if (arrowView != null) {
         missingId = R.id.tv_subtitle;
         TextView subtitleView = (TextView) RuntimeChecks.findChildViewById(view, R.id.tv_subtitle);
         if (subtitleView != null) {
            missingId = R.id.tv_title;
            TextView titleView = (TextView) RuntimeChecks.findChildViewById(view, R.id.tv_title);
            if (titleView != null) {
               return new HeaderTextBinding((LinearLayout) view, subtitleView, titleView);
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
    * Only subtitle is checked for null; title may be null and is set as the text unchanged.
    */
   public SettingsItem(String title, String subtitle, int colorRes, Callback<NoResult> onClick) {
      super();
      RuntimeChecks.checkNotNullParameter(subtitle, "subtitle");
      this.title = title;
      this.subtitle = subtitle;
      this.colorRes = colorRes;
      this.onClick = onClick;
   }
}
