// Stand-in for Amplitude's AmplitudeClient (com.amplitude:android-sdk, not served here): keeps the
// user id, user properties and event names in memory instead of sending them.
package com.amplitude.api;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AmplitudeClient {
    /** Longest string value kept; longer ones are cut. */
    static final int MAX_STRING_LENGTH = 1024;
    /** More property keys than this and none are kept. */
    static final int MAX_PROPERTY_KEYS = 1000;

    public final String instanceName;
    public Context context;
    public String userId;
    /** Set once AmplitudeCallbacks are registered for this client. */
    public boolean usingForegroundTracking;
    public boolean inForeground;
    public final JSONObject userProperties = new JSONObject();
    public final List<String> events = new ArrayList<>();

    public AmplitudeClient(String instanceName) {
        this.instanceName = Utils.normalizeInstanceName(instanceName);
    }

    /** This build carries no Amplitude API key, so the client needs only the context. */
    public synchronized AmplitudeClient initialize(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    /** False, and logged, when the method is called before initialize. */
    public synchronized boolean contextAndApiKeySet(String methodName) {
        if (context == null) {
            Log.e("com.amplitude.api.AmplitudeClient", "context cannot be null, set context with initialize() before calling " + methodName);
            return false;
        }
        return true;
    }

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /** A copy with long strings cut; with too many keys, an empty object. */
    public JSONObject truncate(JSONObject object) {
        JSONObject copy = new JSONObject();
        if (object == null || object.length() > MAX_PROPERTY_KEYS) {
            return copy;
        }
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.opt(key);
            try {
                copy.put(key, value instanceof String && ((String) value).length() > MAX_STRING_LENGTH
                        ? ((String) value).substring(0, MAX_STRING_LENGTH) : value);
            } catch (JSONException e) {
                // a key that cannot be copied is dropped
            }
        }
        return copy;
    }

    /** Records the event; user-property operations ("$set") are applied to the user's properties. */
    public synchronized void logEventAsync(String eventType, JSONObject eventProperties, JSONObject userPropertyOperations, long timestamp) {
        events.add(eventType);
        JSONObject set = userPropertyOperations == null ? null : userPropertyOperations.optJSONObject("$set");
        if (set == null) {
            return;
        }
        for (Iterator<String> keys = set.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                userProperties.put(key, set.opt(key));
            } catch (JSONException e) {
                // a key that cannot be copied is skipped
            }
        }
    }
}
