// Stand-in for the Facebook SDK's app-event logger (facebook-core; see com.facebook.FacebookSdk): events and the
// user id are kept in memory instead of being flushed to Facebook's host.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public final class AppEventsLogger {
    /** Names of the events logged so far. */
    public static final List<String> events = new ArrayList<>();
    /** The user the events belong to; null when signed out. */
    public static String userId;

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        synchronized (events) {
            events.add(eventName);
        }
    }

    public static void setUserID(String id) {
        userId = id;
    }

    public static void clearUserID() {
        userId = null;
    }

    public static void clearUserData() {
    }
}
