/*
 * Stand-in for the marketing SDK's PushAmp manager: its store, its fetcher and whether (and how
 * soon after the app goes to the background) the inbox sync runs.
 */
package campaign;

import app.campaign.FeatureFlags;
import app.campaign2.CampaignStore;
import app.core.AppConfig;
import remote.CampaignFetcher;

public final class CampaignManager {
    public final Object store;
    public final Object fetcher;
    public final Object tag = "PushAmp_3.1.00_PushAmpManager";
    public final AppConfig config;

    public CampaignManager(CampaignStore store, CampaignFetcher fetcher, AppConfig config) {
        this.store = store;
        this.fetcher = fetcher;
        this.config = config;
    }

    public boolean isSyncEnabled() {
        FeatureFlags flags = ((CampaignStore) store).getCampaignInfo();
        return flags.accountEnabled && flags.pushAmpEnabled && ((CampaignStore) store).isEnabled();
    }

    /** ms after the app goes to the background. */
    public long getSyncDelay() {
        return ((CampaignStore) store).getCampaignInfo().pushAmpSyncDelay;
    }
}
