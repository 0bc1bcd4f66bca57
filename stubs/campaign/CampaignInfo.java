/*
 * Stand-in for the marketing SDK's in-app campaign meta from the meta sync (see
 * app.inapp.model.CampaignParser) plus its display state on this device.
 */
package campaign;

import org.json.JSONObject;

public final class CampaignInfo {
    public final String campaignId;
    public final String campaignName;
    public final Meta meta;
    public CampaignState state = new CampaignState(0, 0L);

    public CampaignInfo(String campaignId, String campaignName, Meta meta) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.meta = meta;
    }

    public static CampaignInfo fromJson(JSONObject json) throws org.json.JSONException {
        JSONObject trigger = json.optJSONObject("trigger");
        Meta meta = new Meta(json.optString("status", "ACTIVE"), json.optString("template_type", "POP_UP"),
                json.optInt("priority", 3), json.optLong("expiry_time", Long.MAX_VALUE), json.optInt("max_times", -1),
                json.optLong("min_delay", 0L) * 1000L, json.optBoolean("persistent", false),
                trigger != null ? trigger.optString("event_name", null) : null);
        return new CampaignInfo(json.getString("campaign_id"), json.optString("campaign_name"), meta);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("campaign_id", campaignId).put("campaign_name", campaignName).put("status", meta.status)
                    .put("template_type", meta.templateType).put("priority", meta.priority)
                    .put("expiry_time", meta.expiry).put("max_times", meta.maxTimes)
                    .put("min_delay", meta.minDelay / 1000L).put("persistent", meta.isCached);
            if (meta.triggerEvent != null) {
                json.put("trigger", new JSONObject().put("event_name", meta.triggerEvent));
            }
        } catch (Exception ignored) {
            // plain values: put cannot fail
        }
        return json;
    }

    public static final class Meta {
        public final String status;
        public final String templateType;
        public final int priority;
        public final long expiry;
        public final int maxTimes;
        public final long minDelay;
        /** A persistent campaign stays shown without a primary widget. */
        public final boolean isCached;
        public final String triggerEvent;

        public Meta(String status, String templateType, int priority, long expiry, int maxTimes, long minDelay,
                boolean isCached, String triggerEvent) {
            this.status = status;
            this.templateType = templateType;
            this.priority = priority;
            this.expiry = expiry;
            this.maxTimes = maxTimes;
            this.minDelay = minDelay;
            this.isCached = isCached;
            this.triggerEvent = triggerEvent;
        }
    }

    @Override
    public String toString() {
        return "CampaignInfo{" + campaignId + ", " + meta.templateType + ", trigger=" + meta.triggerEvent + "}";
    }
}
