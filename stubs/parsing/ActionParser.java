/*
 * Stand-in for the marketing SDK's parser of a notification's action list (the moe_action JSON):
 * each entry has a type (custom, snooze, call, copy, share, track, dismiss, navigate...) and a
 * value. The real-time trigger API client also takes one as its SDK instance (tag only).
 */
package parsing;

import org.json.JSONObject;

public final class ActionParser {
    public final int kind;
    public final String tag;

    public ActionParser(int kind) {
        this.kind = kind;
        this.tag = kind == 1 ? "PushBase_5.2.00_ActionParser" : "RTT_1.1.00_ApiManager";
    }

    /** The action, or null when the entry has no type. */
    public Action parse(JSONObject json) {
        String type = json.optString("name", json.optString("type", ""));
        if (type.isEmpty()) {
            return null;
        }
        return new Action(type, json.optString("value", ""), json.optInt("notificationId", -1));
    }

    public static final class Action {
        public final String type;
        public final String value;
        public final int notificationId;

        public Action(String type, String value, int notificationId) {
            this.type = type;
            this.value = value;
            this.notificationId = notificationId;
        }

        @Override
        public String toString() {
            return "Action{type=" + type + ", value=" + value + "}";
        }
    }
}
