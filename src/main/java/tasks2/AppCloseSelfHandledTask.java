/*
 * Bundles three task kinds into one Task subclass, selected by taskType: app close, lookup of
 * self-handled in-app campaigns, and logging of a notification click. The int constructor gives
 * type 1 a new LegacySettingsParser and every other value a log tag string, while the Intent
 * constructor forces type 2. execute, getTaskName and isBlocking switch on that same taskType. The
 * self-handled path shares the repository held in InAppControllerHolder with the other in-app
 * task. It picks a campaign through the parser and fetches its payload, then delivers it through
 * InAppController instead of displaying it.
 */
package tasks2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.inapp.internal.InAppController;

import analytics.SdkInfo;

import app.analytics2.Core_AnalyticsHelper;
import app.compliance.Dispatcher;
import app.core.AppConfig;
import app.core2.AppLog;
import app.inapp.action.InAppControllerHolder;
import app.inapp.network.CampaignResponseParser;
import app.inapp.repository.InAppRepository;
import push.NotificationPayload;
import app.push.PushNotificationUtils;

import model.SuitableCampaign;
import campaigns.CampaignRequest;
import storage.InAppStorage;
import utils.BitmapUtils;
import app.events.EventDispatcher;
import push.sync.CampaignRepository;
import app.task.Task;
import app.task.TaskResult;
import evaluator.LegacySettingsParser;
import callbacks.InAppListenerHolder;
import app.inapp.model.GlobalDelayState;
import app.inapp.model.InAppCampaign;

import java.util.List;

final public class AppCloseSelfHandledTask extends Task {
    // 0: app close, 1: show self-handled in-app, 2: log notification click
    public final int taskType;
    public Object payload;

    /**
     * Callers should pass 0 or 1 here. Type 2 needs the Intent constructor, because the default
     * branch of execute casts payload to Intent.
     */
    public AppCloseSelfHandledTask(Context context, int taskType) {
        super(context);
        this.taskType = taskType;
        if (taskType != 1) {
            this.payload = "Core_AppCloseTask";
        }else{
            this.payload = new LegacySettingsParser();
        }
    }

    public AppCloseSelfHandledTask(Context context, Intent intent) {
        super(context);
        this.taskType = 2;
        this.payload = intent;
    }

    @Override
    public final TaskResult execute() {
        switch (this.taskType) {
            case 0:
                try {
                    // For type 0 the payload is the tag string, which prefixes these log lines.
                    AppLog.verbose(this.payload + " execute() : Executing.");
                    Dispatcher.getInstance(this.context).onAppClose();
                    AppLog.verbose(this.payload + " execute() : Completed.");
                } catch (Exception e) {
                    String tag = (String) this.payload;
                    AppLog.errorWithThrowable(tag + " execute() : Exception: ", e);
                }
                TaskResult result = this.taskResult;
                return result;
            case 1:
                try {
                    AppLog.verbose("ShowSelfHandledInAppTask execute() : started execution");

                    final InAppController controller = InAppController.getInstance();

                    Context context = this.context;
                    AppConfig instance = AppConfig.getInstance();

                    // Lazily create the shared repository once
                    InAppRepository repository = InAppControllerHolder.controllerInstance;
                    if (repository == null) {
                        synchronized (InAppControllerHolder.class) {
                            // Reading the field again under the lock ensures that concurrent tasks
                            // build a single repository.
                            repository = InAppControllerHolder.controllerInstance;
                            if (repository == null) {
                                InAppStorage storage = new InAppStorage(context, instance);
                                CampaignResponseParser parser = new CampaignResponseParser();
                                CampaignRepository campaignRepository = new CampaignRepository(5);

                                repository = new InAppRepository(storage, parser, campaignRepository);
                            }

                            InAppControllerHolder.controllerInstance = repository;
                        }
                    }

                    // The listener is read before any checks, but it only matters after the module
                    // and sync checks pass.
                    final EventDispatcher listener = InAppListenerHolder.getInstance().listener;
                    if (!repository.isModuleEnabled()) {
                        AppLog.verbose("ShowSelfHandledInAppTask execute() : InApp Module is disabled. Cannot show in-app.");
                        return this.taskResult;
                    }

                    if (!controller.isMetaSyncSuccessful) {
                        AppLog.verbose("ShowSelfHandledInAppTask execute() : Cannot show trigger in-app as sync is pending");
                        return null;
                    }

                    // Without a registered listener there is nothing to receive the self-handled
                    // payload, so the task ends before evaluating campaigns.
                    if (listener == null) {
                        AppLog.warn("ShowSelfHandledInAppTask execute() : InAppMessageListener not set. Cannot pass self-handled callback, ignoring request.");
                        return this.taskResult;
                    }

                    // The self-handled campaigns come from cache.holder, a different list from the
                    // display campaigns in cache.payload.
                    final List selfHandledCampaigns = (List) repository.cache.holder;

                    if (selfHandledCampaigns.isEmpty()) {
                        AppLog.verbose("ShowSelfHandledInAppTask execute() : No active campaigns to show");
                        return this.taskResult;
                    }

                    LegacySettingsParser parser = (LegacySettingsParser) this.payload;

                    final GlobalDelayState dndTimeRepository = repository.getGlobalState();
                    MoEHelper.getInstance(this.context);
                    // The parser returns one campaign for the list and global delay state, or null
                    // when none qualifies.
                    SuitableCampaign suitableCampaign = parser.findSuitableCampaign(selfHandledCampaigns, dndTimeRepository);

                    if (suitableCampaign == null) {
                        AppLog.verbose("ShowSelfHandledInAppTask execute() : Did not find any suitable campaign to show");
                        return this.taskResult;
                    }

                    final SdkInfo userData = repository.getUserData();

                    final String campaignId = suitableCampaign.campaign.campaignId;
                    final String screenName = controller.getCurrentActivityName();
                    MoEHelper.getInstance(this.context);

                    // Unlike the display path, this fetch passes no cached flag, only the request
                    // of user data, campaign id and current activity name.
                    final InAppCampaign selfHandledPayload = repository.fetchSelfHandledPayload(new CampaignRequest(userData, campaignId, screenName, null));
                    if (selfHandledPayload == null) {
                        AppLog.verbose("ShowSelfHandledInAppTask execute() : Campaign Payload is empty. Cannot show campaign.");
                        return this.taskResult;
                    }

                    // The payload is delivered through the controller rather than shown, and
                    // success is set only after that returns.
                    controller.onSelfHandledAvailable(selfHandledPayload);

                    this.taskResult.success = true;

                    AppLog.verbose("ShowSelfHandledInAppTask execute() : execution completion");
                } catch (Exception e) {
                    AppLog.errorWithThrowable("ShowSelfHandledInAppTask execute() : ", e);
                }
                return this.taskResult;

            default:
                try {
                    AppLog.verbose("PushBase_5.2.00_LogNotificationClickTask execute() : Started Execution.");

                    final Intent intent = (Intent) this.payload;

                    // Each guard returns early without logging a click: a null intent, missing
                    // extras, or a missing or empty campaign id.
                    if (intent == null)
                        return this.taskResult;

                    final Bundle extras = ((Intent) this.payload).getExtras();

                    if (extras == null)
                        return this.taskResult;

                    // The default of an empty string makes a missing key fail the same check as an
                    // empty value.
                    if (BitmapUtils.isEmptyString(extras.getString("gcm_campaign_id", "")))
                        return this.taskResult;

                    NotificationPayload payload = new NotificationPayload(extras);

                    // The extras are turned into an event for the analytics helper first, and then
                    // the raw intent is logged through the push utilities.
                    Core_AnalyticsHelper.getInstance(this.context).onNotificationClicked(this.context, payload.toEvent());

                    PushNotificationUtils.logNotificationClick(this.context, (Intent) this.payload);

                    this.taskResult.success = true;

                    AppLog.verbose("PushBase_5.2.00_LogNotificationClickTask execute() : Completed Execution.");
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("PushBase_5.2.00_LogNotificationClickTask execute() : Exception ", e2);
                }
                return this.taskResult;
        }
    }

    @Override
    public final String getTaskName() {
        // The returned names identify the task kind, one per taskType branch, with 2 and any other
        // value sharing the click-logging name.
        switch (this.taskType) {
            case 0:
                return "APP_CLOSE";
            case 1:
                return "CHECK_AND_SHOW_SELF_HANDLED_IN_APP_TASK";

            default:
                return "LOG_NOTIFICATION_CLICK";
        }

    }

    @Override
    public final boolean isBlocking() {
        // Only the self-handled in-app task is blocking, and app-close and click logging are not.
        switch (this.taskType) {
            case 1:
                return true;

            default:
                return false;
        }

    }

}
