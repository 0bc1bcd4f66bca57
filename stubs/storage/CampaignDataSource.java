/*
 * Stand-in for the marketing SDK's real-time trigger local data (see storage.CampaignStorage).
 */
package storage;

import analytics.SdkInfo;
import app.feature.FeatureStatus;
import rtt.Campaign;
import rtt.DndTime;

import java.util.List;
import java.util.Set;

import org.json.JSONException;

public interface CampaignDataSource {
    /** Saves the campaign's show statistics; the number of rows written. */
    int getCampaignState(Campaign campaign);

    Campaign getCampaignById(String campaignId);

    /** The time a notification was last shown. */
    void setDelay(long time);

    void setDndTime(DndTime dndTime);

    DndTime getDndTime();

    boolean isEnabled();

    /** The event names that trigger a stored campaign. */
    Set<String> getTriggerEventSet();

    /** The minimum delay between two notifications (ms). */
    void setSyncTime(long minimumDelay);

    long getSyncInterval();

    void setLastSyncTime(long time);

    long getLastSyncTime();

    int setSessionCount(long time);

    long getSessionCount();

    /** The ids of the stored campaigns (sent with a sync). */
    Set<String> getTriggerEvents();

    List<Campaign> getCampaignsForEvent(String eventName);

    void setCampaigns(List<Campaign> campaigns);

    FeatureStatus getRepositoryConfig();

    SdkInfo getUserData() throws JSONException;

    void clearCache();

    default boolean isBlocked() {
        return !isEnabled();
    }

    default long getLastShownTime() {
        return 0L;
    }

    default long getMinimumDelay() {
        return getSyncInterval();
    }
}
