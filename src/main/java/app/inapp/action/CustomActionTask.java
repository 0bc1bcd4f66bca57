/*
 * Runnable that customAction2 in InAppActionHandler posts to the main-thread handler. When run, it
 * wraps the campaign id, campaign name and custom action in a CampaignData and logs it under the
 * dispatcher's tag.
 */
package app.inapp.action;

import app.core2.AppLog;
import app.events.EventDispatcher;
import app.inapp.listeners.CampaignData;
import app.inapp.model.InAppCampaign;
import app.inapp.model.base.CustomAction;

public final class CustomActionTask implements Runnable {

    public final EventDispatcher dispatcher;

    public final InAppCampaign campaign;

    public final CustomAction action;

    public CustomActionTask(EventDispatcher dispatcher, InAppCampaign campaign, CustomAction action) {
        this.dispatcher = dispatcher;
        this.campaign = campaign;
        this.action = action;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = this.dispatcher;
        CampaignData data = new CampaignData(campaign.campaignId, campaign.campaignName, action, 24);
        AppLog.verbose(dispatcher.tag + " onCustomAction() : InApp Click custom action triggered. Campaign: " + data);
    }
}
