/*
 * Stand-in for the marketing SDK's display state of an in-app campaign on this device.
 */
package campaign;

public final class CampaignState {
    public final int showCount;
    public final long lastShowTime;

    public CampaignState(int showCount, long lastShowTime) {
        this.showCount = showCount;
        this.lastShowTime = lastShowTime;
    }
}
