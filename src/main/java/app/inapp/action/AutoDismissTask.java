/*
 * Runnable that removes a shown in-app view from its container when it runs, unless the view is
 * already gone. It then tells the controller the in-app closed and tracks an auto-dismiss event
 * carrying the campaign name and id.
 */
package app.inapp.action;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.inapp.internal.InAppController;

import app.properties.AttributeMap;
import app.core2.AppLog;
import app.inapp.model.InAppCampaign;

public final class AutoDismissTask implements Runnable {
  public final InAppController controller;
  public final FrameLayout container;
  public final View view;
  public final InAppCampaign campaign;
  public final Activity activity;

  public AutoDismissTask(InAppController controller, FrameLayout container, View view,
      InAppCampaign campaign, Activity activity) {
    this.controller = controller;
    this.container = container;
    this.view = view;
    this.campaign = campaign;
    this.activity = activity;
  }

  @Override public void run() {
    // indexOfChild returns -1 once the view is no longer a child, meaning another path already
    // closed it; nothing is removed or tracked then.
    if (container.indexOfChild(view) == -1) {
      AppLog.verbose("InApp_5.1.00_InAppController autoDismissInAppIfRequired() : in-app was closed before being auto dismissed");
    } else {
      controller.removeViewFromHierarchy(campaign, activity, view);
      // The event is tracked through the application context, not the activity.
      Context applicationContext = activity.getApplicationContext();
      controller.onInAppClosed(campaign);
      AttributeMap attributes = new AttributeMap(9);
      attributes.addAttribute("campaign_name", campaign.campaignName);
      attributes.addAttribute("campaign_id", campaign.campaignId);
      attributes.setNonInteractive();
      MoEHelper.getInstance(applicationContext).trackEvent("MOE_IN_APP_AUTO_DISMISS", attributes);
    }
  }
}
