/*
 * Background task that refreshes in-app campaign meta when a sync is due. After a successful fetch
 * it updates the cache, tells the controller the sync succeeded and replays trigger events queued
 * while waiting. It lazily creates the shared InAppRepository in InAppControllerHolder with
 * double-checked locking, so later runs reuse one instance. The task result's success flag
 * reflects whether the fetch worked. Exceptions are logged, and the result is returned without
 * setting success.
 */
package app.inapp.network;

import android.content.Context;

import app.core.AppConfig;
import app.core2.AppLog;
import app.inapp.action.InAppControllerHolder;
import app.inapp.repository.InAppRepository;

import com.moengage.inapp.internal.InAppController;

import analytics.Event;

import java.util.ArrayList;

import push.sync.CampaignRepository;

import storage.InAppStorage;

import app.task.Task;
import app.task.TaskResult;

import utils.BitmapUtils;

public final class FetchMetaTask extends Task {
    @Override
    public final TaskResult execute(){
        try {
            AppLog.verbose("InApp_5.1.00_FetchMetaTask execute() : Fetching InApp Meta");

            Context context = taskContext;
            AppConfig sdkConfig = AppConfig.getInstance();

            InAppRepository repository = InAppControllerHolder.controllerInstance;
            if (repository == null) {
                // Reading again inside the lock stops two threads that both saw null from each
                // building their own repository.
                synchronized (InAppControllerHolder.class) {
                    repository = InAppControllerHolder.controllerInstance;
                    if (repository == null) {
                        repository = new InAppRepository(new InAppStorage(context, sdkConfig), new CampaignResponseParser(), new CampaignRepository(5));
                    }
                    InAppControllerHolder.controllerInstance = repository;
                }
            }
            InAppController controller = InAppController.getInstance();

            long lastSyncTime = repository.getLastSyncTime();
            long currentTime = BitmapUtils.currentTime();
            long syncInterval = repository.repository.getSyncInterval();

            // A sync is due when the controller is not ready or the sync interval has elapsed.
            boolean isSyncRequired = !controller.isMetaSyncSuccessful || lastSyncTime + syncInterval < currentTime;
            // For example, with a last sync at 1000 and an interval of 300, the task skips until
            // the current time passes 1300, unless the controller has not yet had a successful
            // meta sync.
            if (!isSyncRequired) {
                AppLog.verbose("InApp_5.1.00_FetchMetaTask execute() : Serve sync not required. Next Sync will happen"
                        + " at: " + BitmapUtils.formatDate(repository.getLastSyncTime()));
                return result;
            }
            boolean fetched = repository.fetchCampaignMeta();
            if (fetched) {
                // The sync time is recorded before the cache is rebuilt and the controller is
                // notified, so a failed fetch leaves the old schedule in place and the next run
                // retries.
                repository.repository.onMetaSynced();
                repository.updateCache();

                controller.onSyncSuccess(taskContext);
                // Queued events are replayed only after a successful fetch, when the controller
                // has fresh meta to match them against.
                for (Event event : (ArrayList<Event>) controller.pendingTriggerEvents) {
                    controller.showTriggerInApp(taskContext, event);
                }
            }

            // The queue is cleared whether or not the fetch succeeded, so events queued before a
            // failed sync are dropped rather than retried.
            AppLog.verbose("InApp_5.1.00_InAppController clearPendingEvents() : Will clear pending events.");
            controller.pendingTriggerEvents.clear();

            TaskResult taskResult = result;
            taskResult.success = fetched;
            AppLog.verbose("InApp_5.1.00_FetchMetaTask execute() : Task Complete");
            return taskResult;

        } catch (Exception e) {
            AppLog.errorWithThrowable("InApp_5.1.00_FetchMetaTask execute() : Exception ", e);
        }
        return result;
    }


    public FetchMetaTask(Context context) {
        super(context);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTaskTag() {
        return "FETCH_IN_APP_META_TASK";
    }

}
