// Stand-in for Amplitude's AmplitudeClient (com.amplitude:android-sdk, not served here): keeps the
// user id, user properties and event names in memory instead of sending them.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AmplitudeClient {
    public String apiKey;
    public String userId;
    public final JSONObject userProperties = new JSONObject();
    public final List<String> events = new ArrayList<>();

    public AmplitudeClient initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application application) {
        return this;
    }

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void setUserProperties(JSONObject properties) {
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                userProperties.put(key, properties.opt(key));
            } catch (JSONException e) {
                // a key that cannot be copied is skipped
            }
        }
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        if (eventType != null && !eventType.trim().isEmpty()) {
            events.add(eventType);
        }
    }
}
