/*
 * Stand-in for four pieces of the marketing SDK that its build merged into one class, chosen by
 * the kind passed to the constructor: 0 = the in-app callback dispatcher (tag; it keeps the
 * self-handled campaigns handed to the app), 1 = core event tracking, 4 = trigger in-apps for an
 * event, 7 = the real-time trigger campaign check.
 */
package app.events;

import android.content.Context;

import analytics.Event;
import app.inapp.model.InAppCampaign;
import com.moengage.inapp.internal.InAppController;
import moengage.reports.ReportsHandler;
import rtt.Campaign;

import java.util.ArrayList;
import java.util.List;

public final class EventDispatcher {
    public final int kind;
    public final String tag;
    /** kind 0: the self-handled campaigns handed to the app, newest last. */
    public final List<InAppCampaign> selfHandledCampaigns = new ArrayList<>();

    public EventDispatcher(int kind) {
        this.kind = kind;
        this.tag = kind == 0 ? "InApp_5.1.00_InAppListener" : kind == 7 ? "RTT_1.1.00_Evaluator"
                : "Core_EventDispatcher";
    }

    /** kind 1: tracks the event. */
    public void dispatch(Context context, Event event) {
        new ReportsHandler(context).track(event);
    }

    /** kind 4: shows a trigger in-app for the event, if one is set on it. */
    public void dispatchEvent(Context context, Event event) {
        InAppController.getInstance().showTriggerInApp(context, event);
    }

    /** kind 0: a self-handled campaign for the app. */
    public void onSelfHandledAvailable(InAppCampaign campaign) {
        selfHandledCampaigns.add(campaign);
    }

    /**
     * kind 7: whether a trigger campaign may fire now: active, not expired, synced recently enough,
     * under its show limit and past its minimum delay.
     */
    public boolean isValid(Campaign campaign, long lastSyncTime, long now) {
        return "active".equalsIgnoreCase(campaign.status) && campaign.expiry > now
                && (campaign.displayRules.maxSyncDelayTime <= 0 || lastSyncTime + campaign.displayRules.maxSyncDelayTime >= now)
                && (campaign.displayRules.maxCount <= 0 || campaign.showStats.showCount < campaign.displayRules.maxCount)
                && campaign.showStats.lastShowTime + campaign.displayRules.minimumDelay <= now;
    }
}
