/*
 * Stand-in for the marketing SDK's push helpers: the action list of a payload, a text check.
 */
package cache;

import android.os.Bundle;

import org.json.JSONArray;

public final class CacheUtils {
    private CacheUtils() {
    }

    /** The actions of the payload's moe_action JSON array; empty when there is none or it is broken. */
    public static JSONArray actionsFromPayload(Bundle payload) {
        try {
            return new JSONArray(payload.getString("moe_action", "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
