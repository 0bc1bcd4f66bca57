/*
 * Stand-in for the marketing SDK's event tracking: the event becomes a stored data point (unless
 * the config blacklists it); a flush event sends the pending data at once; the in-app and
 * real-time trigger modules get the event to check their triggers.
 */
package moengage.reports;

import android.content.Context;

import analytics.DataPoint;
import analytics.Event;
import app.campaign.FeatureFlags;
import app.campaign.SettingsFlag;
import app.core.AppConfig;
import app.datasync.DataSyncManager;
import app.rtt.RttTask;
import app.task.EventTracker;
import injection.CoreInjector;
import tasks2.ActivityStartAndInAppTask;

public final class ReportsHandler {
    private final Context context;

    public ReportsHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void track(Event event) {
        FeatureFlags flags = SettingsFlag.getFeatureFlags();
        if (!flags.accountEnabled || flags.blackListedEvents.contains(event.name)) {
            return;
        }
        CoreInjector.getComponent(context, AppConfig.getInstance())
                .trackDataPoint(new DataPoint(-1, event.time, event.details));
        if (flags.flushEvents.contains(event.name)) {
            DataSyncManager.getInstance().queueBatchingDataTask(context, 1, null);
        }
        EventTracker.getInstance().execute(new ActivityStartAndInAppTask(context, event));
        EventTracker.getInstance().execute(new RttTask(context, event, 1));
    }
}
