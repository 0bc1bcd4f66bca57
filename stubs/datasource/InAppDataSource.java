/*
 * Stand-in for the marketing SDK's in-app local data (see storage.InAppStorage).
 */
package datasource;

import analytics.SdkInfo;
import app.feature.FeatureStatus;
import app.inapp.model.GlobalDelayState;
import campaign.CampaignInfo;
import campaign.CampaignState;

import java.util.List;
import java.util.Set;

import org.json.JSONException;

public interface InAppDataSource {
    FeatureStatus getRepositoryConfig();

    void clearCache();

    void clearExpiredCampaigns();

    void setLastSyncTime(long time);

    GlobalDelayState getGlobalState();

    boolean isDndEnabled();

    void setGlobalDelay(long delay);

    long getLastSyncTime();

    void setSyncInterval(long interval);

    Set<String> getTriggerEvents();

    List<CampaignInfo> getCampaignsForEvent(String eventName);

    CampaignInfo getCampaignById(String campaignId);

    void saveTimestamp(long time);

    long getSessionCount();

    int updateCampaignState(CampaignState state, String campaignId);

    List<CampaignInfo> getActiveCampaigns();

    List<CampaignInfo> getCampaigns();

    void setCampaigns(List<? extends CampaignInfo> campaigns);

    SdkInfo getUserData() throws JSONException;

    /** Minimum gap between two meta syncs (ms). */
    default long getSyncInterval() {
        return 15 * 60 * 1000L;
    }

    /** Called after a successful meta sync. */
    default void onMetaSynced() {
    }
}
