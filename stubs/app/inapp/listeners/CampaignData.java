/*
 * Stand-in for the marketing SDK's in-app callback data: the campaign and, for a click, its
 * action.
 */
package app.inapp.listeners;

public final class CampaignData {
    public final String campaignId;
    public final String campaignName;
    public final Object action;

    public CampaignData(String campaignId, String campaignName, Object customAction, Object unused, Object action) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.action = action != null ? action : customAction;
    }

    public CampaignData(String campaignId, String campaignName, Object action, int unusedMask) {
        this(campaignId, campaignName, action, null, null);
    }

    @Override
    public String toString() {
        return "CampaignData{" + campaignId + ", " + campaignName + (action != null ? ", " + action : "") + "}";
    }
}
