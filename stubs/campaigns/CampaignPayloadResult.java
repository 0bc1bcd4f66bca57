/*
 * Stand-in for the marketing SDK's answer to an in-app payload request.
 */
package campaigns;

import app.inapp.model.InAppCampaign;

public final class CampaignPayloadResult {
    public final int statusCode;
    public final boolean success;
    public final boolean unauthorized;
    public final InAppCampaign campaign;

    public CampaignPayloadResult(int statusCode, boolean success, InAppCampaign campaign) {
        this.statusCode = statusCode;
        this.success = success;
        this.unauthorized = statusCode == 401;
        this.campaign = campaign;
    }

    public CampaignPayloadResult(int statusCode) {
        this(statusCode, false, null);
    }
}
