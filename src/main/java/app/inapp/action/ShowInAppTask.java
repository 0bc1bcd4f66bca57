/*
 * Attaches a prepared in-app view to an activity's window and records that it is shown. It adds
 * the view to the root of the content view, marks the controller as showing and, when the campaign
 * has a dismiss interval, schedules an AutoDismissTask. It then tracks a MOE_IN_APP_SHOWN event
 * with the campaign id and name, posts the shown callback and queues a CampaignTask on the
 * EventTracker.
 */
package app.inapp.action;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.inapp.listeners.CampaignData;
import app.inapp.model.InAppCampaign;
import app.inapp.tasks.CampaignTask;
import app.properties.AttributeMap;
import app.task.EventTracker;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.inapp.internal.InAppController;

public final class ShowInAppTask implements Runnable {

    public final InAppController controller;

    public final Activity activity;

    public final View view;

    public final InAppCampaign campaign;

    public ShowInAppTask(InAppController controller, Activity activity, View view, InAppCampaign campaign) {
        this.controller = controller;
        this.activity = activity;
        this.view = view;
        this.campaign = campaign;
    }

    @Override
    public final void run() {
        InAppController controller = this.controller;
        Activity activity = this.activity;
        View view = this.view;
        InAppCampaign campaign = this.campaign;
        // getRootView climbs from the content frame to the window's root view, which is cast to
        // FrameLayout; adding a view must happen on the UI thread.
        FrameLayout window = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content)
                .getRootView();
        window.addView(view);

        controller.isInAppShown = true;
        long dismissInterval = campaign.dismissInterval;
        // The interval is in seconds: 5 schedules the dismiss 5000 ms later, and 0 or a negative
        // value schedules no automatic dismissal.
        if (dismissInterval > 0L) {
            controller.mainThreadHandler.postDelayed(new AutoDismissTask(controller, window, view, campaign, activity), dismissInterval * 1000L);
        }

        Context context = activity.getApplicationContext();

        AttributeMap attributes = new AttributeMap(9);
        attributes.put("campaign_id", campaign.campaignId);
        attributes.put("campaign_name", campaign.campaignName);
        attributes.complete();

        MoEHelper.getInstance(context).trackEvent("MOE_IN_APP_SHOWN", attributes);

        //Trigger the onShown callback.
        CampaignData inAppCampaign = new CampaignData(campaign.campaignId, campaign.campaignName, null, 28);
        // Kind 1 selects the shown branch in CallbackTask.
        controller.mainThreadHandler.post(new CallbackTask(inAppCampaign, 1));
        EventTracker.getInstance().execute(new CampaignTask(context, 1, campaign.campaignId));
    }
}
