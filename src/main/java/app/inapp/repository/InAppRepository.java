/*
 * Joins a local in-app data source, a remote campaign API and an in-memory cache behind the two
 * interfaces it implements. The fetch methods first check isModuleEnabled and then call the API. A
 * successful meta sync writes the sync time, campaign list, sync interval and global delay into
 * the local source. updateCache then copies campaigns, trigger events and active campaigns from
 * the local source into the cache, so it reflects a sync only if called after fetchCampaignMeta.
 * Every other interface method hands the call straight to the API or the local source, some after
 * a null check on their arguments.
 */
package app.inapp.repository;

import app.campaign.SettingsFlag;
import app.core2.AppLog;
import app.feature.FeatureStatus;
import app.inapp.action.ActionHandler;
import app.inapp.network.CampaignRepository;
import kotlin.jvm.internal.Intrinsics;
import analytics.SdkInfo;
import campaign.CampaignInfo;
import campaign.CampaignState;
import kotlin.collections.EmptyList;
import utils.BitmapUtils;
import config.InAppConfig;
import datasource.InAppDataSource;
import app.inapp.model.GlobalDelayState;
import app.inapp.model.InAppCampaign;
import campaigns.MetaRequest;
import campaigns.MetaResult;
import campaigns.CampaignRequest;
import campaigns.CampaignPayloadResult;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;

public final class InAppRepository implements InAppDataSource, CampaignRepository {

    public final String tag = "InApp_5.1.00_InAppRepository";
    /**
     * Remote side; every parse* call, whether from a fetch method or a direct override, goes
     * through it.
     */
    public final CampaignRepository api;
    /**
     * Local store; besides campaign data it supplies the config and DND state that isModuleEnabled
     * reads.
     */
    public final InAppDataSource repository;
    /**
     * Its payload, store and holder fields are overwritten wholesale by updateCache.
     */
    public final push.sync.CampaignRepository cache;

    public InAppRepository(InAppDataSource inAppDataSource, CampaignRepository campaignRepository, push.sync.CampaignRepository inAppCache) {
        this.repository = inAppDataSource;
        this.api = campaignRepository;
        this.cache = inAppCache;
    }


    /**
     * Returns true only when the module is enabled and the API reports success. Any exception,
     * including a JSONException from getUserData, is logged and turns into false, so callers never
     * see a throw.
     */
    public final boolean fetchCampaignMeta() {
        boolean z;
        try {
            AppLog.verbose(tag + " fetchCampaignMeta() : Fetching in-app campaign meta");
            if (!isModuleEnabled()) {
                return false;
            }
            SdkInfo userData = getUserData();
            MetaRequest metaRequest = new MetaRequest(userData);
            MetaResult parseCampaignMeta = api.parseCampaignMeta(metaRequest);
            AppLog.verbose(tag + " fetchInAppCampaignMeta() : Sync Success: " + parseCampaignMeta.success);
            AppLog.verbose(tag + " fetchInAppCampaignMeta() : Sync Interval: " + parseCampaignMeta.syncInterval);
            AppLog.verbose(tag + " fetchInAppCampaignMeta() : Global Delay: " + parseCampaignMeta.globalDelay);
            // The clock is read once the API call has returned, but it is stored only on success.
            long currentTime = BitmapUtils.currentTimeMillis();
            if (!parseCampaignMeta.success) {
                z = false;
            } else {
                InAppDataSource inAppRepository = this.repository;
                inAppRepository.setLastSyncTime(currentTime);
                List campaigns = parseCampaignMeta.campaigns;
                // A null campaign list in the response becomes an empty list, so setCampaigns
                // never receives null from here.
                if (campaigns == null) {
                    campaigns = EmptyList.INSTANCE;
                }
                inAppRepository.setCampaigns(campaigns);
                long j = parseCampaignMeta.syncInterval;
                // Only positive intervals are stored; zero or negative leaves the previously
                // stored interval untouched.
                if (j > 0) {
                    inAppRepository.setSyncInterval(j);
                }
                long j2 = parseCampaignMeta.globalDelay;
                // Unlike the interval, zero is accepted here. For example, syncInterval 0 and
                // globalDelay 0 leave the interval unchanged but set the delay to 0. A negative
                // delay keeps the old value.
                if (j2 >= 0) {
                    inAppRepository.setGlobalDelay(j2);
                }
                z = true;
            }
            return z;
        } catch (Exception e) {
            AppLog.errorWithThrowable(this.tag + " fetchCampaignMeta():  ", e);
            return false;
        }
    }

    /**
     * Has no module check and no exception handling. It reads the local source at call time, so
     * the cache holds whatever the last successful meta sync stored.
     */
    public final void updateCache() {
        AppLog.verbose(this.tag + " updateCache() : Updating in-app cache.");
        push.sync.CampaignRepository inAppCache = this.cache;
        InAppDataSource inAppDataSource = this.repository;
        inAppCache.payload = inAppDataSource.getCampaigns();
        inAppCache.store = inAppDataSource.getTriggerEvents();
        inAppCache.holder = inAppDataSource.getActiveCampaigns();
    }

    /**
     * Returns the campaign from a successful response, or null if the module is disabled, the
     * response failed or an exception was thrown. When bool is false, a campaign whose
     * primaryWidgetId is -1 is rejected. When bool is true, it is returned as is.
     */
    public final InAppCampaign fetchCampaignPayload(CampaignRequest payloadRequest, boolean bool) {
        AppLog.verbose(tag + " fetchCampaignPayload() : Fetching in-app campaign payload.");
        try {
            if (!isModuleEnabled()) {
                return null;
            }
            CampaignPayloadResult payloadResponse = api.parseCampaignPayload2(payloadRequest);

            // Every failure path ends in null, whatever the status code.
            if (!payloadResponse.success) {
                if (payloadResponse.unauthorized) {
                    ActionHandler handler = ActionHandler.getInstance();
                    BitmapUtils.timestamp();
                    Objects.requireNonNull(handler);
                }
                int i = payloadResponse.statusCode;
                if (i != 409) {
                    if (i != 200) {
                        ActionHandler handler = ActionHandler.getInstance();
                        BitmapUtils.timestamp();
                        Objects.requireNonNull(handler);
                    }
                }
                return null;
            } else {
                InAppCampaign inAppCampaign = payloadResponse.campaign;
                // A successful response with a null campaign passes this check and yields null as
                // well.
                if (inAppCampaign != null && inAppCampaign.primaryWidgetId == -1 && !bool) {
                    AppLog.error(tag + " fetchCampaignPayload() : Primary widget missing for a campaign, which isn't persistent. Cannot show campaign. ");
                    return null;
                }
                return inAppCampaign;
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable(tag + " fetchCampaignPayload() : ", e);
            return null;
        }
    }

    /**
     * Unlike the other fetch methods, this one has no try/catch, so exceptions from the API call
     * reach the caller. On success the campaign is returned as is, with no primary-widget check.
     */
    public final InAppCampaign fetchSelfHandledPayload(CampaignRequest payloadRequest) {
        AppLog.verbose(tag + " fetchSelfHandledPayload() : Fetching in-app self handled campaign payload.");
        if (!isModuleEnabled()) {
            return null;
        }
        CampaignPayloadResult parseSelfHandledCampaign = api.parseSelfHandledCampaign(payloadRequest);
        if (parseSelfHandledCampaign.success) {
            return parseSelfHandledCampaign.campaign;
        }

        if (parseSelfHandledCampaign.unauthorized) {
            ActionHandler handler = ActionHandler.getInstance();
            BitmapUtils.timestamp();
            Objects.requireNonNull(handler);
        }
        int i = parseSelfHandledCampaign.statusCode;
        if (i != 409) {
            if (i != 200) {
                ActionHandler handler = ActionHandler.getInstance();
                BitmapUtils.timestamp();
                Objects.requireNonNull(handler);
            }
        }
        return null;
    }

    /**
     * The request carries only the user data and the campaign id, with the last two fields null.
     * The API result is returned directly. Null comes back if the module is disabled or an
     * exception, including one from getUserData, is caught.
     */
    public final InAppConfig fetchTestCampaignPayload(String string) {
        Intrinsics.checkParameterIsNotNull(string, "campaignId");
        AppLog.verbose(tag + " fetchTestCampaignPayload() : Fetching in-app test campaign payload.");
        try {
            if (!isModuleEnabled()) {
                return null;
            }
            return api.parseTestCampaign(new CampaignRequest(getUserData(), string, null, null));
        } catch (Exception e) {
            AppLog.errorWithThrowable(tag + " fetchTestCampaignPayload() :  ", e);
            return null;
        }
    }

    /**
     * All four conditions must hold. Because && short-circuits, isDndEnabled is queried only when
     * the SDK, account and in-app flags all pass.
     */
    public final boolean isModuleEnabled() {
        boolean z;
        if (this.repository.getRepositoryConfig().sdkEnabled && SettingsFlag.flags.accountEnabled && SettingsFlag.flags.inAppEnabled && !repository.isDndEnabled()) {
            z = true;
        } else {
            z = false;
        }
        AppLog.verbose(tag + " isModuleEnabled() : isEnabled? " + z);
        return z;
    }

    /**
     * The direct parse* overrides skip isModuleEnabled, so calling them sends the request even
     * when the module is disabled.
     */
    @Override
    public final InAppConfig parseTestCampaign(CampaignRequest payloadRequest) {
        return api.parseTestCampaign(payloadRequest);
    }



    @Override
    public final CampaignPayloadResult parseSelfHandledCampaign(CampaignRequest payloadRequest) {
        return api.parseSelfHandledCampaign(payloadRequest);
    }

    @Override
    public final CampaignPayloadResult parseCampaignPayload2(CampaignRequest payloadRequest) {
        return api.parseCampaignPayload2(payloadRequest);
    }

    /**
     * Called with no enabled check, unlike fetchCampaignMeta, which wraps it.
     */
    @Override
    public final MetaResult parseCampaignMeta(MetaRequest metaRequest) {
        return api.parseCampaignMeta(metaRequest);
    }



    /**
     * This is the same config whose sdkEnabled flag gates isModuleEnabled.
     */
    @Override
    public final FeatureStatus getRepositoryConfig() {
        return repository.getRepositoryConfig();
    }

    @Override
    public final void clearCache() {
        repository.clearCache();
    }

    @Override
    public final void clearExpiredCampaigns() {
        repository.clearExpiredCampaigns();
    }

    /**
     * fetchCampaignMeta calls the local source's setter directly rather than through this
     * override.
     */
    @Override
    public final void setLastSyncTime(long j) {
        repository.setLastSyncTime(j);
    }

    @Override
    public final GlobalDelayState getGlobalState() {
        return repository.getGlobalState();
    }

    @Override
    public final boolean isDndEnabled() {
        return repository.isDndEnabled();
    }

    @Override
    public final void setGlobalDelay(long j) {
        repository.setGlobalDelay(j);
    }

    @Override
    public final long getLastSyncTime() {
        return repository.getLastSyncTime();
    }

    @Override
    public final void setSyncInterval(long j) {
        repository.setSyncInterval(j);
    }

    @Override
    public final Set<String> getTriggerEvents() {
        return repository.getTriggerEvents();
    }

    @Override
    public final List<CampaignInfo> getCampaignsForEvent(String eventName) {
        return repository.getCampaignsForEvent(eventName);
    }

    @Override
    public final CampaignInfo getCampaignById(String campaignId) {
        // Rejects a null id before the local source is touched.
        Intrinsics.checkParameterIsNotNull(campaignId, "campaignId");
        return repository.getCampaignById(campaignId);
    }

    @Override
    public final void saveTimestamp(long j) {
        repository.saveTimestamp(j);
    }

    @Override
    public final long getSessionCount() {
        return repository.getSessionCount();
    }

    @Override
    public final int updateCampaignState(CampaignState state, String campaignId) {
        // Both arguments are null-checked before delegating. The int result is whatever the local
        // source reports.
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(campaignId, "campaignId");
        return repository.updateCampaignState(state, campaignId);
    }

    @Override
    public final List<CampaignInfo> getActiveCampaigns() {
        return repository.getActiveCampaigns();
    }

    @Override
    public final List<CampaignInfo> getCampaigns() {
        return repository.getCampaigns();
    }

    /**
     * fetchCampaignMeta writes the synced list through the local source directly, not through this
     * override.
     */
    @Override
    public final void setCampaigns(List<? extends CampaignInfo> list) {
        repository.setCampaigns(list);
    }

    /**
     * Can throw JSONException. fetchCampaignMeta and fetchTestCampaignPayload catch it, but
     * callers of this method must handle it.
     */
    @Override
    public final SdkInfo getUserData() throws JSONException {
        return repository.getUserData();
    }
}
