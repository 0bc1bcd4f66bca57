/*
 * Stand-in for the marketing SDK's real-time trigger campaign (device-triggered notification):
 * ids, status, trigger, display rules, show statistics, expiry and the notification payload.
 * Java callers use the fields; Kotlin callers also name them eventCondition, lastUpdatedTime,
 * expiryTime and delay (the display rules).
 */
package rtt;

import org.json.JSONObject;

public final class Campaign {
    public long id = -1L;
    public final String campaignId;
    public String status;
    public final JSONObject campaignPayload;
    public String campaignType;
    public EventCondition condition;
    public DisplayRules displayRules;
    public ShowStats showStats = new ShowStats(0L, 0L);
    public long lastUpdated;
    public long expiry;
    public JSONObject payload;

    public Campaign(String campaignId, String status, JSONObject campaignPayload) {
        this.campaignId = campaignId;
        this.status = status;
        this.campaignPayload = campaignPayload;
    }

    public EventCondition getEventCondition() {
        return condition;
    }

    public void setEventCondition(EventCondition condition) {
        this.condition = condition;
    }

    public long getLastUpdatedTime() {
        return lastUpdated;
    }

    public void setLastUpdatedTime(long time) {
        lastUpdated = time;
    }

    public long getExpiryTime() {
        return expiry;
    }

    public void setExpiryTime(long time) {
        expiry = time;
    }

    public DisplayRules getDelay() {
        return displayRules;
    }

    @Override
    public String toString() {
        return "Campaign{" + campaignId + ", " + status + ", event=" + (condition != null ? condition.eventName : null) + "}";
    }
}
