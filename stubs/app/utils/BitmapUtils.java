/*
 * Stand-in for the marketing SDK's core helpers that its batching uses: batch id, request time,
 * request-id hash, JSON checks and JSON to Bundle.
 */
package app.utils;

import android.os.Bundle;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static String generateBatchId() {
        return UUID.randomUUID().toString();
    }

    /** The current time as the request_time of a batch (epoch ms). */
    public static String currentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** SHA-256 of the text, in hex. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            return utils.BitmapUtils.toHex(digest);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isValid(JSONObject json) {
        return json != null && json.length() > 0;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The JSON's values as strings; null when there is none. */
    public static Bundle jsonToBundle(JSONObject json) {
        if (json == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            bundle.putString(key, String.valueOf(json.opt(key)));
        }
        return bundle;
    }
}
