/*
 * Key listener on an in-app view that turns a back press into a dismissal. It checks the
 * campaign's dismissOnBack flag and plays the style's exit animation if one is set. It then
 * removes the view from its parent and tells the controller the in-app closed.
 */
package app.inapp.action;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.inapp.model.ViewConfig;
import com.moengage.inapp.internal.InAppController;
import app.core2.AppLog;
import app.inapp.model.InAppStyle;

public final class BackPressListener implements View.OnKeyListener {
  public final InAppViewHolder holder;

  public BackPressListener(InAppViewHolder holder) {
    this.holder = holder;
  }

  @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
    try {
      // Key code 4 is KEYCODE_BACK; only the down event acts, so a single press is not handled
      // again on key up.
      if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == 4) {
        AppLog.verbose("InApp_5.1.00_ViewEngine handleBackPress() : on back button pressed");
        // With dismissOnBack off the view stays, and back is consumed so the activity does not
        // handle it either.
        if (!holder.campaign.dismissOnBack) {
          return true;
        }
        InAppStyle style = ((ViewConfig) holder.campaign.viewHolder.config).style;
        if (style != null && style.exitAnimation != -1) {
          Animation anim =
              AnimationUtils.loadAnimation(holder.context, style.exitAnimation);
          anim.setFillAfter(true);
          v.setAnimation(anim);
        }
        ((ViewGroup) v.getParent()).removeView(v);
        InAppController.getInstance().onInAppClosed(holder.campaign);
        return true;
      }
    } catch (Exception exception) {
      // Any failure, such as a null or non-ViewGroup parent, is logged and the key falls through
      // as unhandled.
      AppLog.errorWithThrowable("InApp_5.1.00_ViewEngine onKey() : ", exception);
    }
    return false;
  }
}
