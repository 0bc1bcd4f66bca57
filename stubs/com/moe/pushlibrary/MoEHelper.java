/*
 * Stand-in for the marketing SDK's public helper (provisional in the sdk branch: main's version
 * of this class is the one kept; these are the members the SDK internals call). Events and user
 * attributes go into the SDK's own tracking (the project's tasks and dispatcher).
 */
package com.moe.pushlibrary;

import android.content.Context;

import analytics.Attribute;
import analytics.AttributeType;
import analytics.Event;
import app.compliance.Dispatcher;
import app.properties.AttributeMap;
import app.rtt.RttTask;
import app.task.EventTracker;
import app.tracking.AttributeTracker;
import tasks.TrackInstallUpdateTask;

public final class MoEHelper {
    private static MoEHelper instance;
    public final Context b;

    private MoEHelper(Context context) {
        this.b = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MoEHelper(context);
        }
        return instance;
    }

    public static MoEHelper a(Context context) {
        return getInstance(context);
    }

    public MoEHelper trackEvent(String eventName, AttributeMap properties) {
        EventTracker.getInstance().execute(new RttTask(b, new Event(eventName, properties.toJson()), 0));
        return this;
    }

    public MoEHelper g(String eventName, AttributeMap properties) {
        return trackEvent(eventName, properties);
    }

    public MoEHelper e(String name, Object value) {
        new AttributeTracker(b).track(new Attribute(name, value, AttributeType.GENERAL));
        return this;
    }

    public void setAppStatus(int status) {
        EventTracker.getInstance().execute(new TrackInstallUpdateTask(b, status));
    }

    public void logoutUser() {
        Dispatcher.getInstance(b).handleLogout(false);
    }
}
