/*
 * Stand-in for the marketing SDK's choice of the in-app campaign to show (see
 * evaluator.LegacySettingsParser).
 */
package model;

import campaign.CampaignInfo;

public final class SuitableCampaign {
    public final CampaignInfo campaign;

    public SuitableCampaign(CampaignInfo campaign) {
        this.campaign = campaign;
    }
}
