// Stand-in for Amplitude's Identify (com.amplitude:android-sdk, not served here): the user-property
// operations sent with an "$identify" event.
package com.amplitude.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Identify {
    /** Operations by name, e.g. {"$set": {"Plan": "Gold"}}. */
    public final JSONObject userPropertiesOperations = new JSONObject();

    /** Sets the user property to the value. */
    public Identify setUserProperty(String property, Object value) {
        try {
            JSONObject set = userPropertiesOperations.optJSONObject("$set");
            if (set == null) {
                set = new JSONObject();
                userPropertiesOperations.put("$set", set);
            }
            set.put(property, value);
        } catch (JSONException e) {
            // a value JSON cannot hold is not set
        }
        return this;
    }
}
