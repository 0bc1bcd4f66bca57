/*
 * Stand-in for the marketing SDK's app-open job: it reloads the remote config, registers the
 * device when that is still to do, and starts the in-app meta sync, the real-time trigger sync
 * and the PushAmp fetch through the project's classes.
 */
package app.lifecycle;

import android.content.Context;

import app.campaign.SettingsFlag;
import app.compliance.Dispatcher;
import app.core.AppConfig;
import app.inapp.network.FetchMetaTask;
import app.rtt.RttTask;
import app.sync.SettingsCache;
import app.task.EventTracker;
import app.task.Task;
import app.task.TaskResult;
import injection.CoreInjector;
import campaign.CampaignRequest;

public final class AppOpenTask extends Task {
    public AppOpenTask(Context context) {
        super(context);
    }

    @Override
    public String getTaskName() {
        return "APP_OPEN";
    }

    @Override
    public TaskResult execute() {
        SettingsFlag.loadRemoteConfig(context);
        if (!CoreInjector.getComponent(context, AppConfig.getInstance()).localRepository.isDeviceRegistered()) {
            Dispatcher.getInstance(context).getDeviceAddManager().registerDevice(context);
        }
        EventTracker.getInstance().execute(new FetchMetaTask(context));
        EventTracker.getInstance().execute(new RttTask(context, (analytics.JobRunContext) null));
        SettingsCache.getInstance().getPushAmpController(context).fetchAndShowCampaigns(context,
                new CampaignRequest(context, true));
        taskResult.success = true;
        return taskResult;
    }
}
