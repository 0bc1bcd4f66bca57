/*
 * Stand-in for the marketing SDK's trigger of a real-time campaign: the event name and the
 * condition on its attributes (JSON filter, see app.gestures.PushStore).
 */
package rtt;

import org.json.JSONObject;

public final class EventCondition {
    public final String eventName;
    public final JSONObject condition;

    public EventCondition(String eventName, JSONObject condition) {
        this.eventName = eventName;
        this.condition = condition;
    }
}
