/*
 * Bundles three task kinds into one Task subclass, chosen by which constructor runs: recording an
 * activity start, checking for and showing an in-app campaign, and forwarding a trigger event.
 * Each constructor fixes taskType and stores the matching payload (the Activity, a new
 * LegacySettingsParser or the Event). execute, getTaskName and isBlocking all switch on that same
 * taskType. The in-app path builds a repository once, shares it through InAppControllerHolder,
 * lets the parser pick a campaign, fetches that campaign's payload and hands it to InAppController
 * to show. Each path logs its own exceptions and returns the inherited taskResult.
 */
package tasks2;

import android.app.Activity;
import android.content.Context;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.inapp.internal.InAppController;

import analytics.Event;
import analytics.SdkInfo;

import app.analytics2.Core_AnalyticsHelper;
import app.core.AppConfig;
import app.core2.AppLog;
import app.inapp.action.InAppControllerHolder;
import app.inapp.action.InAppUtils;
import app.inapp.network.CampaignResponseParser;
import app.inapp.repository.InAppRepository;

import model.SuitableCampaign;
import campaigns.CampaignRequest;
import storage.InAppStorage;
import app.properties.AttributeMap;
import moengage.cache.StorageProvider;
import app.events.EventDispatcher;
import push.sync.CampaignRepository;
import app.task.Task;
import app.task.TaskResult;
import evaluator.LegacySettingsParser;
import app.inapp.model.GlobalDelayState;
import app.inapp.model.InAppCampaign;

import java.util.List;
import java.util.Set;

public final class ActivityStartAndInAppTask extends Task {
    // 0: activity start, 1: show in-app, 2: show trigger-based in-app
    public final int taskType;
    /**
     * The real type depends on taskType and execute casts it back, so each taskType must be paired
     * with the payload its constructor stores.
     */
    public Object payload;

    /**
     * The base Task keeps the application context rather than the activity, while the activity
     * itself stays in payload so execute can read its class name.
     */
    public ActivityStartAndInAppTask(Activity activity) {
        super(activity.getApplicationContext());
        this.taskType = 0;
        this.payload = activity;
    }

    /**
     * Each in-app task gets its own parser, which execute casts back and uses to choose one
     * campaign.
     */
    public ActivityStartAndInAppTask(Context context) {
        super(context);
        this.taskType = 1;
        this.payload = new LegacySettingsParser();
    }

    /**
     * The event is passed unchanged to EventDispatcher in the default branch of execute.
     */
    public ActivityStartAndInAppTask(Context context, Event event) {
        super(context);
        this.taskType = 2;
        this.payload = event;
    }

    @Override
    public final TaskResult execute() {
        switch (this.taskType) {
            case 0:
                try {
                    AppLog.verbose("Core_ActivityStartTask started execution");
                    // The fully qualified class name, for example com.example.MainActivity, is the
                    // key for both the tracked-set check and the opt-out check in
                    // trackActivityStart.
                    final String str = ((Activity) this.payload).getClass().getName();

                    // The analytics helper is told about the start before the start event is
                    // tracked.
                    Core_AnalyticsHelper.getInstance(this.context).onActivityStart((Activity) this.payload);

                    this.trackActivityStart(str);

                    // success is set only if both calls above return without throwing; otherwise
                    // the catch leaves taskResult as it was.
                    this.taskResult.success = true;

                    AppLog.verbose("Core_ActivityStartTask completed execution");
                } catch (Exception e2) {
                    AppLog.errorWithThrowable("Core_ActivityStartTask execute() : Exception: ", e2);
                }
                return this.taskResult;
            case 1:
                try {
                    final InAppController controller = InAppController.getInstance();

                    AppLog.verbose("InApp_5.1.00_ShowInAppTask execute() : started execution");

                    Context context = this.context;
                    AppConfig instance = AppConfig.getInstance();

                    // Lazily create the shared repository once
                    InAppRepository repository = InAppControllerHolder.controllerInstance;
                    if (repository == null) {
                        synchronized (InAppControllerHolder.class) {
                            // Reading the field again under the lock means two tasks racing here
                            // build only one repository and both use the same one.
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

                    // The module-enabled check runs before the sync check, so a disabled module
                    // returns the normal result even while sync is pending.
                    if (!repository.isModuleEnabled()) {
                        AppLog.verbose("InApp_5.1.00_ShowInAppTask execute() : InApp Module is disabled. Cannot show in-app.");
                        return this.taskResult;
                    }

                    if (!controller.isMetaSyncSuccessful) {
                        AppLog.verbose("InApp_5.1.00_ShowInAppTask execute() : Cannot show trigger in-app as sync is pending");
                        return null;
                    }

                    InAppUtils.logCurrentInAppState(this.context);

                    // The display campaigns live in cache.payload, and the self-handled task reads
                    // cache.holder instead. An empty list ends the task before any evaluation.
                    final List inAppCampaigns = (List) repository.cache.payload;

                    if (inAppCampaigns.isEmpty()) {
                        AppLog.verbose("InApp_5.1.00_ShowInAppTask execute() : No active campaigns to show");
                        return this.taskResult;
                    }

                    // The controller can veto display for the current context, and the task then
                    // ends with the unchanged result.
                    if (!controller.canShowInApp(this.context))
                        return this.taskResult;

                    final LegacySettingsParser parser = (LegacySettingsParser) this.payload;

                    final GlobalDelayState dndTimeRepository = repository.getGlobalState();
                    MoEHelper.getInstance(this.context);

                    // Given the candidate list and the global delay state, the parser returns one
                    // campaign, or null when none qualifies.
                    final SuitableCampaign suitableCampaign = parser.findSuitableCampaign(inAppCampaigns, dndTimeRepository);

                    if (suitableCampaign == null) {
                        AppLog.verbose("InApp_5.1.00_ShowInAppTask execute() : Did not find any suitable campaign to show");
                        return this.taskResult;
                    }

                    final SdkInfo userData = repository.getUserData();

                    final String campaignId = suitableCampaign.campaign.campaignId;
                    final String screenName = controller.getCurrentActivityName();
                    MoEHelper.getInstance(this.context);

                    // The request carries the user data, the chosen campaign id and the current
                    // activity name. The campaign's meta isCached flag is passed alongside it, and
                    // a null reply stops the show.
                    final InAppCampaign campaignPayload = repository.fetchCampaignPayload(new CampaignRequest(userData, campaignId, screenName, null), suitableCampaign.campaign.meta.isCached);
                    if (campaignPayload == null) {
                        AppLog.verbose("InApp_5.1.00_ShowInAppTask execute() : Campaign Payload is empty. Cannot show campaign.");
                        return this.taskResult;
                    }

                    // Display is handed to the controller together with both the evaluated
                    // campaign and its fetched payload.
                    controller.showInApp(this.context, suitableCampaign, campaignPayload);

                    AppLog.verbose("InApp_5.1.00_ShowInAppTask execute() : execution complete");

                } catch (Exception e3) {
                    AppLog.errorWithThrowable("InApp_5.1.00_ShowInAppTask execute() : Exception ", e3);
                }
                return this.taskResult;
                
            default:
                // This branch handles taskType 2, set only by the Event constructor.
                AppLog.verbose("InApp_5.1.00_ShowTriggerInAppTask execute() : started execution");
                try {
                    new EventDispatcher(4).dispatchEvent(this.context, (Event) this.payload);
                    AppLog.verbose("InApp_5.1.00_ShowTriggerInAppTask execute() : execution completed");
                } catch (Exception e4) {
                    AppLog.errorWithThrowable("InApp_5.1.00_ShowTriggerInAppTask execute() : ", e4);
                }
                return this.taskResult;
        }

    }

    @Override
    public final String getTaskName() {
        switch (this.taskType) {
            case 0:
                return "START_ACTIVITY";
            case 1:
                return "CHECK_AND_SHOW_IN_APP_TASK";

            default:
                return "CHECK_AND_SHOW_TRIGGER_BASED_IN_APP_TASK";
        }

    }

    @Override
    public final boolean isBlocking() {
        switch (this.taskType) {
            case 1:
                return true;

            default:
                return false;
        }

    }

    /**
     * Sends the activity-start event once per name while the name stays in StorageProvider's
     * listeners set. For example, a first call for MainActivity finds it absent and not opted out,
     * tracks it and adds it, so a second call finds it present and sends nothing.
     */
    public final void trackActivityStart(final String s) {
        boolean shouldTrack = true;
        boolean isTracked = false;
        try {
            final Set<String> listeners = StorageProvider.getInstance().listeners;
            if (listeners != null && listeners.contains(s)) {
                isTracked = true;
            }
        } catch (Exception ex) {
            // A failed lookup counts as not tracked, so the name goes on to the opt-out check and
            // may be sent.
            AppLog.errorWithThrowable("Core_ActivityStartTask isActivityTracked() : ", ex);
            isTracked = false;
        }

        if (!isTracked) {
            final Set<String> activities = AppConfig.getInstance().trackingOptOut.activities;
            // A null or empty opt-out set leaves shouldTrack true, so every activity is tracked.
            if (activities != null && !activities.isEmpty()) {
                shouldTrack = !activities.contains(s);
            }

            if (shouldTrack) {
                try {
                    AttributeMap attributes = new AttributeMap(9);
                    attributes.addAttribute("ACTIVITY_NAME", s);
                    MoEHelper.getInstance(this.context).trackEvent("EVENT_ACTION_ACTIVITY_START", attributes);
                } catch (Exception e) {
                    AppLog.errorWithThrowable("MoEUtils :trackActivityStates", e);
                }
                // The name is recorded even when trackEvent threw, so a failed send is not
                // attempted again. This line sits outside the try, so an exception here reaches
                // execute's catch.
                StorageProvider.getInstance().listeners.add(s);
            }
        }
    }
}
