/*
 * Stand-in for the marketing SDK's user session: id, ISO start time, traffic source (Java callers:
 * source, Kotlin callers: trafficSource), epoch start and last interaction; stored as JSON.
 */
package analytics;

import org.json.JSONObject;

public final class Session {
    public final String sessionId;
    public final String startTime;
    public TrafficSource source;
    public final long startEpoch;
    public long lastInteractionTime;
    public int backgroundInitiated;

    public Session(String sessionId, String startTime, TrafficSource source, long startEpoch) {
        this.sessionId = sessionId;
        this.startTime = startTime;
        this.source = source;
        this.startEpoch = startEpoch;
        this.lastInteractionTime = startEpoch;
    }

    public TrafficSource getTrafficSource() {
        return source;
    }

    public static JSONObject toJson(Session session) {
        if (session == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("session_id", session.sessionId).put("start_time", session.startTime)
                    .put("start_epoch", session.startEpoch).put("last_interaction_time", session.lastInteractionTime)
                    .put("background_initiated", session.backgroundInitiated);
            JSONObject source = TrafficSource.toJson(session.source);
            if (source != null) {
                json.put("source_array", new org.json.JSONArray().put(source));
            }
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    public static Session fromJson(String text) {
        try {
            JSONObject json = new JSONObject(text);
            TrafficSource source = null;
            org.json.JSONArray sources = json.optJSONArray("source_array");
            if (sources != null && sources.length() > 0) {
                JSONObject s = sources.getJSONObject(0);
                source = new TrafficSource(s.optString("source", null), s.optString("medium", null),
                        s.optString("campaign_name", null), s.optString("campaign_id", null),
                        s.optString("content", null), s.optString("term", null), s.optString("source_url", null),
                        new java.util.HashMap<>());
                JSONObject extras = s.optJSONObject("extras");
                if (extras != null) {
                    for (java.util.Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        source.extras.put(key, extras.getString(key));
                    }
                }
            }
            Session session = new Session(json.getString("session_id"), json.getString("start_time"), source,
                    json.optLong("start_epoch"));
            session.lastInteractionTime = json.optLong("last_interaction_time", session.startEpoch);
            session.backgroundInitiated = json.optInt("background_initiated");
            return session;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Session && ((Session) other).sessionId.equals(sessionId);
    }

    @Override
    public int hashCode() {
        return sessionId.hashCode();
    }

    @Override
    public String toString() {
        return "Session{id=" + sessionId + ", start=" + startTime + ", source=" + source + "}";
    }
}
