/*
 * Stand-in for the marketing SDK's real-time trigger sync request.
 */
package triggers;

import analytics.SdkInfo;

import java.util.Set;

public final class SyncRequest {
    public final String appId;
    public final BaseRequest baseRequest;
    public final Set<String> campaignIds;
    public final long lastSyncTime;
    public final String timezone;

    public SyncRequest(SdkInfo base, Set<String> campaignIds, long lastSyncTime, String timezone) {
        this.appId = base.appId;
        this.baseRequest = new BaseRequest(base);
        this.campaignIds = campaignIds;
        this.lastSyncTime = lastSyncTime;
        this.timezone = timezone;
    }
}
