/*
 * Stand-in for the marketing SDK's in-app state job: kind 1 records that the campaign was shown
 * (its count and time, and the time of the last in-app for the global delay).
 */
package app.inapp.tasks;

import android.content.Context;

import app.core.AppConfig;
import app.inapp.action.InAppControllerHolder;
import app.inapp.repository.InAppRepository;
import app.task.Task;
import app.task.TaskResult;
import campaign.CampaignInfo;
import campaign.CampaignState;

public final class CampaignTask extends Task {
    public final int kind;
    public final String campaignId;

    public CampaignTask(Context context, int kind, String campaignId) {
        super(context);
        this.kind = kind;
        this.campaignId = campaignId;
    }

    @Override
    public String getTaskName() {
        return "UPDATE_CAMPAIGN_STATE";
    }

    @Override
    public TaskResult execute() {
        if (kind == 1) {
            InAppRepository repository = InAppControllerHolder.getController(context, AppConfig.getInstance());
            long now = System.currentTimeMillis();
            CampaignInfo campaign = repository.getCampaignById(campaignId);
            int count = campaign != null ? campaign.state.showCount : 0;
            repository.updateCampaignState(new CampaignState(count + 1, now), campaignId);
            repository.saveTimestamp(now);
            taskResult.success = true;
        }
        return taskResult;
    }
}
