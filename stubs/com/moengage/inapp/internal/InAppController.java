/*
 * Stand-in for the marketing SDK's in-app controller, which the project's in-app tasks drive: it
 * knows the visible activity and screen, whether the meta sync has run, keeps trigger events
 * that came before it, builds a plain view for a campaign (its text, a button running the
 * campaign's actions through the project's InAppActionHandler, back key through BackPressListener)
 * and hands it to the project's ShowInAppTask on the main thread. A campaign is shown only on a
 * started activity that is not finishing (it waits for one to start), one at a time. A campaign
 * still shown when its activity stops while finishing, or is destroyed, is taken off and shown on
 * the next started activity; one that came while that activity was finishing waits for it to close.
 */
package com.moengage.inapp.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import analytics.Event;
import app.core.AppConfig;
import app.core2.AppLog;
import app.inapp.action.BackPressListener;
import app.inapp.action.CallbackTask;
import app.inapp.action.InAppActionHandler;
import app.inapp.action.InAppControllerHolder;
import app.inapp.action.InAppViewHolder;
import app.inapp.action.ShowInAppTask;
import app.inapp.listeners.CampaignData;
import app.inapp.model.InAppCampaign;
import app.inapp.model.base.Action;
import app.inapp.repository.InAppRepository;
import app.task.EventTracker;
import app.task.Task;
import app.task.TaskResult;
import config.InAppConfig;
import org.json.JSONObject;
import callbacks.InAppListenerHolder;
import campaign.CampaignInfo;
import campaigns.CampaignRequest;
import model.SuitableCampaign;
import tasks2.ActivityStartAndInAppTask;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;

public final class InAppController {
    private static final InAppController INSTANCE = new InAppController();
    /** The meta sync has run in this process. */
    public boolean isMetaSyncSuccessful;
    /** An in-app is on screen. */
    public boolean isInAppShown;
    public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /** Events of trigger in-apps that came before the meta sync. */
    public final ArrayList<Event> pendingTriggerEvents = new ArrayList<>();
    public String currentScreen;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /** Campaigns to show once a started activity that is not finishing is there and none is shown (main thread only). */
    private final ArrayDeque<InAppCampaign> pendingCampaigns = new ArrayDeque<>();
    /** The campaign on screen, its view and the activity holding it (main thread only). */
    private InAppCampaign shownCampaign;
    private View shownView;
    private WeakReference<Activity> shownActivity = new WeakReference<>(null);

    public static InAppController getInstance() {
        return INSTANCE;
    }

    public void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        currentScreen = activity.getClass().getName();
        showPending();
    }

    public void onActivityStopped(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
        if (activity.isFinishing()) {
            moveShownInApp(activity);
        }
    }

    public String getCurrentActivityName() {
        return currentScreen;
    }

    /** An in-app can be shown when an activity is visible and none is on screen. */
    public boolean canShowInApp(Context context) {
        return currentActivity.get() != null && !isInAppShown;
    }

    /** After the meta sync: an in-app is looked for on the visible screen (trigger events are replayed by FetchMetaTask). */
    public void onSyncSuccess(Context context) {
        isMetaSyncSuccessful = true;
        if (currentActivity.get() != null) {
            EventTracker.getInstance().execute(new ActivityStartAndInAppTask(context));
        }
    }

    public void showInApp(Context context, SuitableCampaign suitable, InAppCampaign campaign) {
        mainThreadHandler.post(() -> {
            Activity holder = shownActivity.get();
            if (isInAppShown && (holder == null || !holder.isFinishing()) || isHeld(campaign.campaignId)) {
                return;
            }
            pendingCampaigns.add(campaign);
            showPending();
        });
    }

    private boolean isHeld(String campaignId) {
        boolean held = isInAppShown && Objects.equals(shownCampaign.campaignId, campaignId);
        for (InAppCampaign pending : pendingCampaigns) {
            held |= Objects.equals(pending.campaignId, campaignId);
        }
        return held;
    }

    private void showPending() {
        Activity activity = currentActivity.get();
        if (pendingCampaigns.isEmpty() || isInAppShown || activity == null || activity.isFinishing()) {
            return;
        }
        InAppCampaign campaign = pendingCampaigns.poll();
        View view = buildView(activity, campaign);
        shownCampaign = campaign;
        shownView = view;
        shownActivity = new WeakReference<>(activity);
        new ShowInAppTask(this, activity, view, campaign).run();
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    moveShownInApp(activity);
                }
            });
        }
    }

    /** A campaign still shown on an activity that goes away is taken off and shown on the next started one. */
    private void moveShownInApp(Activity activity) {
        if (!isInAppShown || shownActivity.get() != activity || shownView.getParent() == null) {
            return;
        }
        ((ViewGroup) shownView.getParent()).removeView(shownView);
        isInAppShown = false;
        pendingCampaigns.addFirst(shownCampaign);
        showPending();
    }

    /** Hands a self-handled campaign to the app's listener. */
    public void onSelfHandledAvailable(InAppCampaign campaign) {
        if (InAppListenerHolder.getInstance().listener != null) {
            InAppListenerHolder.getInstance().listener.onSelfHandledAvailable(campaign);
        }
    }

    public void showTriggerInApp(Context context, Event event) {
        if (!isMetaSyncSuccessful) {
            pendingTriggerEvents.add(event);
            return;
        }
        InAppRepository repository = InAppControllerHolder.getController(context, AppConfig.getInstance());
        if (!repository.isModuleEnabled() || !canShowInApp(context)) {
            return;
        }
        for (CampaignInfo campaign : repository.getCampaignsForEvent(event.name)) {
            try {
                CampaignRequest request = new CampaignRequest(repository.getUserData(), campaign.campaignId, currentScreen, event);
                InAppCampaign payload = "SELF_HANDLED".equals(campaign.meta.templateType)
                        ? repository.fetchSelfHandledPayload(request)
                        : repository.fetchCampaignPayload(request, campaign.meta.isCached);
                if (payload != null) {
                    if (payload.isSelfHandled()) {
                        onSelfHandledAvailable(payload);
                    } else {
                        showInApp(context, new SuitableCampaign(campaign), payload);
                    }
                    return;
                }
            } catch (Exception e) {
                AppLog.errorWithThrowable("InApp_5.1.00_InAppController showTriggerInApp() : ", e);
            }
        }
    }

    /**
     * An in-app named by the push that opened the app: a live campaign (moe_inapp_cid) or a test
     * campaign (moe_inapp: {"cid": id, "test": true}); a test campaign's error is shown to the tester.
     */
    public void showInAppFromPush(Context context, Bundle payload) {
        EventTracker.getInstance().execute(new Task(context) {
            @Override
            public TaskResult execute() {
                try {
                    InAppRepository repository = InAppControllerHolder.getController(context, AppConfig.getInstance());
                    InAppCampaign campaign;
                    String campaignId = payload.getString("moe_inapp_cid");
                    if (campaignId != null) {
                        campaign = repository.fetchCampaignPayload(new CampaignRequest(repository.getUserData(),
                                campaignId, currentScreen, null), true);
                    } else {
                        InAppConfig test = repository.fetchTestCampaignPayload(
                                new JSONObject(payload.getString("moe_inapp")).getString("cid"));
                        campaign = test != null ? test.campaign : null;
                        if (test != null && test.errorMessage != null) {
                            mainThreadHandler.post(() -> Toast.makeText(context, test.errorMessage, Toast.LENGTH_LONG).show());
                        }
                    }
                    if (campaign != null && campaign.isSelfHandled()) {
                        onSelfHandledAvailable(campaign);
                    } else if (campaign != null) {
                        showInApp(context, null, campaign);
                    }
                } catch (Exception e) {
                    AppLog.errorWithThrowable("InApp_5.1.00_InAppController showInAppFromPush() : ", e);
                }
                return taskResult;
            }
        });
    }

    public void removeViewFromHierarchy(InAppCampaign campaign, Context context, View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void onInAppClosed(InAppCampaign campaign) {
        isInAppShown = false;
        mainThreadHandler.post(this::showPending);
        mainThreadHandler.post(new CallbackTask(new CampaignData(campaign.campaignId, campaign.campaignName, null, 28), 0));
    }

    public void onLogout(Context context) {
        isMetaSyncSuccessful = false;
        pendingTriggerEvents.clear();
        InAppControllerHolder.getController(context, AppConfig.getInstance()).clearCache();
    }

    public void onAppClose() {
        currentActivity = new WeakReference<>(null);
    }

    private View buildView(Activity activity, InAppCampaign campaign) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText(campaign.text);
        layout.addView(text);
        Button button = new Button(activity);
        button.setId(campaign.primaryWidgetId > 0 ? campaign.primaryWidgetId : View.generateViewId());
        button.setText(campaign.campaignName);
        button.setOnClickListener(v -> {
            for (Action action : campaign.actions) {
                new InAppActionHandler().onActionPerformed(activity, layout, action, campaign);
            }
        });
        layout.addView(button);
        layout.setFocusableInTouchMode(true);
        layout.setOnKeyListener(new BackPressListener(new InAppViewHolder(campaign, activity)));
        return layout;
    }
}
