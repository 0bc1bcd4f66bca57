/*
 * Stand-in for the marketing SDK's PushAmp fetch call.
 */
package remote;

import campaign.CampaignRequest;
import campaign.CampaignResult;

public interface CampaignFetcher {
    CampaignResult fetchCampaigns(CampaignRequest request);
}
