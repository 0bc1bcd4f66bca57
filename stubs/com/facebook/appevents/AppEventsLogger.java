// Stand-in for the Facebook SDK's app-event logger (facebook-core; see com.facebook.FacebookSdk): events and the
// user id are kept in memory instead of being flushed to Facebook's host; user properties go to the Graph API
// stand-in (com.facebook.GraphRequest) on the logger's background executor.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import com.facebook.GraphRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppEventsLogger {
    /** Names of the events logged so far. */
    public static final List<String> events = new ArrayList<>();
    /** The user the events belong to; null when signed out. */
    public static String userId;
    /** Runs the logger's background work; null until initializeTimersIfNeeded. */
    public static ScheduledThreadPoolExecutor backgroundExecutor;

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

    public static synchronized void initializeTimersIfNeeded() {
        if (backgroundExecutor == null) {
            backgroundExecutor = new ScheduledThreadPoolExecutor(1);
        }
    }

    /** Posts the user properties to the app's user_properties on the Graph API. */
    public static final class UserPropertiesUpdate implements Runnable {
        private final Bundle properties;
        private final String applicationId;

        public UserPropertiesUpdate(Bundle properties, String applicationId) {
            this.properties = properties;
            this.applicationId = applicationId;
        }

        @Override
        public void run() {
            try {
                JSONObject customData = new JSONObject();
                for (String name : properties.keySet()) {
                    customData.put(name, properties.get(name));
                }
                GraphRequest.newPostRequest(null, applicationId + "/user_properties",
                        new JSONObject().put("data", new JSONArray().put(new JSONObject().put("custom_data", customData))), null)
                        .executeAsync();
            } catch (JSONException e) {
                // properties JSON cannot hold are not sent
            }
        }
    }
}
