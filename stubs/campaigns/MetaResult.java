/*
 * Stand-in for the marketing SDK's answer to the in-app meta sync: the campaigns, the sync
 * interval and the global delay between in-apps (s; -1 when not sent).
 */
package campaigns;

import campaign.CampaignInfo;

import java.util.List;

public final class MetaResult {
    public final boolean success;
    public final List<CampaignInfo> campaigns;
    public final long syncInterval;
    public final long globalDelay;

    public MetaResult(List<CampaignInfo> campaigns, long syncInterval, long globalDelay) {
        this.success = true;
        this.campaigns = campaigns;
        this.syncInterval = syncInterval;
        this.globalDelay = globalDelay;
    }

    public MetaResult() {
        this.success = false;
        this.campaigns = null;
        this.syncInterval = -1L;
        this.globalDelay = -1L;
    }
}
