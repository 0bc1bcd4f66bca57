/*
 * Stand-in for the marketing SDK's PushAmp message parser: a message's push payload becomes the
 * key-value map the push display takes, marked as fetched on app open or not.
 */
package common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class ResponseParser {
    /** The message as a payload map; null when it has no campaign id. */
    public Map<String, Object> parseMessage(JSONObject message, boolean onAppOpen) {
        JSONObject data = message.optJSONObject("data");
        if (data == null) {
            data = message;
        }
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, String.valueOf(data.opt(key)));
        }
        if (!map.containsKey("gcm_campaign_id")) {
            return null;
        }
        map.put("push_from", "moengage");
        map.put("moe_push_source", "pushAmp");
        map.put("from_appOpen", String.valueOf(onAppOpen));
        return map;
    }
}
