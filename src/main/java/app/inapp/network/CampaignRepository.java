/*
 * Contract for loading in-app campaign data: live payloads for normal and self-handled campaigns,
 * the campaign meta list, and test campaigns, each taking a request object and returning a parsed
 * result.
 */
package app.inapp.network;

import campaigns.CampaignPayloadResult;
import campaigns.CampaignRequest;
import campaigns.MetaRequest;
import campaigns.MetaResult;

import config.InAppConfig;

public interface CampaignRepository {
    CampaignPayloadResult parseCampaignPayload2(CampaignRequest request);

    CampaignPayloadResult parseSelfHandledCampaign(CampaignRequest request);

    MetaResult parseCampaignMeta(MetaRequest request);

    InAppConfig parseTestCampaign(CampaignRequest request);
}
