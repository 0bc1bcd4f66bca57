/*
 * Stand-in for the marketing SDK's user-in-segment request of a real-time campaign: the campaign,
 * the triggering event as a data point (payload) and the device time zone.
 */
package triggers;

import analytics.SdkInfo;

import org.json.JSONObject;

public final class UisRequest {
    public final String appId;
    public final BaseRequest baseRequest;
    public final String campaignId;
    public final JSONObject payload;
    public final String timezone;

    public UisRequest(SdkInfo base, String campaignId, JSONObject payload, String timezone) {
        this.appId = base.appId;
        this.baseRequest = new BaseRequest(base);
        this.campaignId = campaignId;
        this.payload = payload;
        this.timezone = timezone;
    }
}
