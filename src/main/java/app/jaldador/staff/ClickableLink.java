package app.jaldador.staff;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import app.analytics.AppUtils;

/**
 * Text span that, when tapped, asks AppUtils to dial the support number, using the context
 * supplied at construction.
 */
public final class ClickableLink extends ClickableSpan {
   public final Context context;

   @Override
   public final void onClick(View widget) {
      AppUtils utils = AppUtils.INSTANCE;
      Context context = this.context;
      String number = AppUtils.supportNumber;
      // The number is read at tap time, so a later change to AppUtils.supportNumber is picked up.
      utils.dialNumber(context, number);
   }

   public ClickableLink(Context context) {
      super();
      this.context = context;
   }
}
