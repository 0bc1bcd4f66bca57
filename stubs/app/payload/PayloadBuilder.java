/*
 * Stand-in for the marketing SDK's JSON builder of an event's attributes (what
 * AttributeMap.complete() leaves in its data field).
 */
package app.payload;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadBuilder {
    public final JSONObject json = new JSONObject();

    public PayloadBuilder put(String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException ignored) {
            // a value JSON cannot hold (NaN) is left out
        }
        return this;
    }

    public JSONObject build() {
        return json;
    }
}
