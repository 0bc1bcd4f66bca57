/*
 * Stand-in for the marketing SDK's parsed answer of the real-time trigger sync: the minimum delay
 * across campaigns (syncTime), the do-not-disturb window and the campaigns.
 */
package rtt;

import java.util.List;

public final class SyncData {
    public final long syncTime;
    public final DndTime dndTime;
    public final List<Campaign> campaigns;

    public SyncData(long syncTime, DndTime dndTime, List<Campaign> campaigns) {
        this.syncTime = syncTime;
        this.dndTime = dndTime;
        this.campaigns = campaigns;
    }
}
