/*
 * Stand-in for the marketing SDK's notification inbox store: the shown notifications
 * (analytics.InboxData rows as JSON in the SDK's preferences) and their clicked state.
 */
package inbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.core.AppConfig;
import model.InAppEventData;


import org.json.JSONArray;
import org.json.JSONObject;

public final class LocalPushRepository {
    private final SharedPreferences prefs;

    public LocalPushRepository(Context context, AppConfig config) {
        this.prefs = context.getSharedPreferences("pref_moe_inbox", Context.MODE_PRIVATE);
    }

    public synchronized void addToInbox(InAppEventData payload) {
        JSONArray rows = rows();
        try {
            JSONObject payloadJson = new JSONObject();
            for (String key : payload.payload.keySet()) {
                payloadJson.put(key, String.valueOf(payload.payload.get(key)));
            }
            rows.put(new JSONObject().put("campaign_id", payload.campaignId).put("tag", "general")
                    .put("received", System.currentTimeMillis()).put("expiry", payload.inboxExpiry)
                    .put("payload", payloadJson.toString()).put("clicked", 0));
        } catch (Exception ignored) {
            // bundle values are written as text: put cannot fail
        }
        prefs.edit().putString("inbox", rows.toString()).apply();
    }

    /** Marks the notification of this payload as clicked. */
    public synchronized void update(Bundle bundle) {
        String campaignId = bundle.getString("gcm_campaign_id");
        JSONArray rows = rows();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && row.optString("campaign_id").equals(campaignId)) {
                try {
                    row.put("clicked", 1);
                } catch (Exception ignored) {
                    // an int value: put cannot fail
                }
            }
        }
        prefs.edit().putString("inbox", rows.toString()).apply();
    }

    private JSONArray rows() {
        try {
            return new JSONArray(prefs.getString("inbox", "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
