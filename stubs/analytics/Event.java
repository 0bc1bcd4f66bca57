/*
 * Stand-in for the marketing SDK's tracked event: name, attributes, time, and its data point as
 * stored and sent in a batch (details, a JSON text).
 */
package analytics;

import org.json.JSONObject;

public final class Event {
    public final String name;
    public final JSONObject attributes;
    public final long time;
    public final String details;

    public Event(String name, JSONObject attributes) {
        this.name = name;
        this.attributes = attributes != null ? attributes : new JSONObject();
        this.time = System.currentTimeMillis();
        this.details = dataPoint(name, this.attributes, time).toString();
    }

    /** The event as a batch data point: {"N": name, "EVENT_ATTRS": attributes, "EVENT_G_TIME": ms}. */
    public static JSONObject dataPoint(String name, JSONObject attributes, long time) {
        JSONObject json = new JSONObject();
        try {
            json.put("N", name).put("EVENT_ATTRS", attributes != null ? attributes : new JSONObject())
                    .put("EVENT_G_TIME", time);
        } catch (Exception ignored) {
            // name is a string and time a number: put cannot fail
        }
        return json;
    }

    @Override
    public String toString() {
        return "Event{name=" + name + ", attributes=" + attributes + ", time=" + time + "}";
    }
}
