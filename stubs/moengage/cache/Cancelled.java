/*
 * Stand-in for the marketing SDK's preparation of an event's attributes before a trigger
 * condition is evaluated on them: a copy with date-like text kept as text.
 */
package moengage.cache;

import org.json.JSONObject;

public final class Cancelled {
    private Cancelled() {
    }

    public static JSONObject transformAttributes(JSONObject attributes) {
        try {
            return attributes == null ? new JSONObject() : new JSONObject(attributes.toString());
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
