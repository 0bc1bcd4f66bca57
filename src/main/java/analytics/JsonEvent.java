/*
 * Pairs a fixed timestamp with a JSONObject whose reference can be replaced later.
 */
package analytics;

import org.json.JSONObject;

public final class JsonEvent {
    public JSONObject data;
    public final long timestamp;

    public JsonEvent(long timestamp, JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }
}
