/*
 * Picks a campaign to show for an incoming event and keeps the stored campaign set in step with a
 * remote source. getCampaignToShow reads the campaigns for the event name from the local source.
 * It returns the first one that passes an EventDispatcher validity check against the last sync
 * time and now, and whose condition evaluates true on the event attributes. syncCampaigns sends
 * user data, trigger events, last sync time and the default time zone id. On a successful response
 * with data, it writes timing, DND, campaigns and session values locally, sets the shared
 * SyncStatus flag, and refreshes the trigger set in the SettingsCache. processEvent asks the
 * remote source whether the user is in a campaign's segment. The remaining methods delegate to one
 * of the two sources.
 */
package app.rtt.repository;

import app.campaign.SettingsFlag;
import app.core.AppConfig;
import app.core2.AppLog;
import app.feature.FeatureStatus;
import app.gestures.PushStore;
import app.inapp.trigger.UisTriggerRepository;
import app.sync.SettingsCache;
import kotlin.jvm.internal.Intrinsics;
import analytics.Event;
import analytics.SdkInfo;
import triggers.CampaignResponse;
import triggers.SyncRequest;
import triggers.SyncResult;
import triggers.UisRequest;
import triggers.UisResult;
import moengage.cache.Cancelled;
import app.events.EventDispatcher;
import rtt.Campaign;
import rtt.DndTime;
import rtt.SyncData;
import state.SyncStatus;
import storage.CampaignDataSource;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;


import org.json.JSONException;
import org.json.JSONObject;

public final class RttRepository implements UisTriggerRepository, CampaignDataSource {

    public final String tag = "RTT_1.1.00_RttRepository";
    /**
     * Remote side; used only for requestCampaignSync and fetchUserInSegment.
     */
    public final UisTriggerRepository campaignSource;
    /**
     * Local store for campaigns, timestamps and DND; it also supplies user data and feature
     * config.
     */
    public final CampaignDataSource localSource;
    /**
     * Its obj field is replaced by the local trigger set after each successful sync.
     */
    public final SettingsCache triggerEvents;

    public RttRepository(UisTriggerRepository uisTriggerRepository, CampaignDataSource campaignDataSource, SettingsCache triggerEvents, AppConfig appConfig) {
        this.campaignSource = uisTriggerRepository;
        this.localSource = campaignDataSource;
        this.triggerEvents = triggerEvents;
    }

    /**
     * Returns null when the event has no campaigns, none qualify, or an exception is thrown. The
     * last sync time and the current time are read once before the loop, so every campaign is
     * judged against the same moment.
     */
    public final Campaign getCampaignToShow(Event event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        try {
            String eventName = event.name;
            Intrinsics.checkExpressionValueIsNotNull(eventName, "event.name");
            List<Campaign> campaigns = this.localSource.getCampaignsForEvent(eventName);
            if (campaigns.isEmpty()) {
                return null;
            }
            AppLog.verbose(this.tag + " getCampaignToShow() : Campaigns for event " + campaigns);
            EventDispatcher eventDispatcher = new EventDispatcher(7);
            long lastSyncTime = getLastSyncTime();
            long currentTimeMillis = System.currentTimeMillis();
            // First campaign that passes both the validity check and its condition wins.
            for (Campaign campaign : campaigns) {
                if (!eventDispatcher.isValid(campaign, lastSyncTime, currentTimeMillis) || !hasConditionSatisfied(event, campaign)) {
                    continue;
                }
                return campaign;
            }
            AppLog.verbose(this.tag + " getCampaignToShow() : Did not find a valid campaign.");
        } catch (Exception e) {
            AppLog.errorWithThrowable(this.tag + " getCampaignToShow() : ", e);
        }
        return null;
    }

    /**
     * Any exception while transforming attributes or evaluating the condition counts as false. A
     * malformed condition therefore only skips that campaign and does not abort selection in
     * getCampaignToShow.
     */
    public final boolean hasConditionSatisfied(Event event, Campaign campaign) {
        try {
            JSONObject attributes = Cancelled.transformAttributes(event.attributes);
            AppLog.verbose(this.tag + " hasConditionSatisfied() : condition: " + campaign.condition.condition + " \n attributes: " + attributes);
            return new PushStore(campaign.condition.condition, attributes, 7).evaluate();
        } catch (Exception e) {
            AppLog.errorWithThrowable(this.tag + " hasConditionSatisfied() : ", e);
            return false;
        }
    }

    /**
     * The request is built before the feature checks, so a JSONException from getUserData reaches
     * the caller even when the feature is disabled. Errors after that point are only logged. The
     * checks run in this order: account flag, feature flag, then sdkEnabled.
     */
    public final void syncCampaigns() throws JSONException {
        SyncRequest syncRequest;
        SdkInfo userData = getUserData();
        Set<String> triggerEvents = this.localSource.getTriggerEvents();
        long lastSyncTime = getLastSyncTime();
        TimeZone timeZone = TimeZone.getDefault();
        Intrinsics.checkExpressionValueIsNotNull(timeZone, "TimeZone.getDefault()");
        String id = timeZone.getID();
        Intrinsics.checkExpressionValueIsNotNull(id, "TimeZone.getDefault().id");
        syncRequest = new SyncRequest(userData, triggerEvents, lastSyncTime, id);

        try {
            if (SettingsFlag.flags.accountEnabled && SettingsFlag.flags.rttEnabled) {
                if (!getRepositoryConfig().sdkEnabled) {
                    AppLog.verbose(this.tag + " syncCampaigns() : SDK disabled.");
                    return;
                }
                AppLog.verbose(this.tag + " syncCampaigns() : Will sync campaigns");
                // A failed response or null data leaves all local state unchanged.
                SyncResult syncResponse = this.campaignSource.requestCampaignSync(syncRequest);
                if (syncResponse.success) {
                    SyncData syncData = syncResponse.data;
                    if (syncData != null) {
                        long syncTime = syncData.syncTime;
                        // The server-supplied syncTime is stored separately from the device-clock
                        // last sync time set below.
                        this.localSource.setSyncTime(syncTime);
                        DndTime dndTime = syncData.dndTime;
                        Intrinsics.checkParameterIsNotNull(dndTime, "dndTime");
                        this.localSource.setDndTime(dndTime);
                        this.localSource.setLastSyncTime(System.currentTimeMillis());
                        SyncStatus syncStatus = SyncStatus.INSTANCE;
                        // This process-wide flag is only ever set to true in this class; nothing
                        // here resets it.
                        SyncStatus.campaignsSynced = true;
                        List<Campaign> campaigns = syncData.campaigns;
                        Intrinsics.checkParameterIsNotNull(campaigns, "campaigns");
                        this.localSource.setCampaigns(campaigns);
                        this.localSource.setSessionCount(System.currentTimeMillis());
                        SettingsCache handler = this.triggerEvents;
                        // The set is read after the new campaigns are stored, and it replaces the
                        // cache's obj field as a whole.
                        Set<String> set = this.localSource.getTriggerEventSet();
                        Objects.requireNonNull(handler);
                        Intrinsics.checkParameterIsNotNull(set, "<set-?>");
                        handler.obj = set;
                        AppLog.verbose(this.tag + " syncCampaigns() : Trigger Events: " + this.triggerEvents.obj);
                    }
                }
            } else {
                AppLog.verbose(this.tag + " syncCampaigns() : Account or feature blocked will not make api call.");
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable(this.tag + " syncCampaigns() : ", e);
        }
    }

    @Override
    public final int getCampaignState(Campaign campaign) {
        return localSource.getCampaignState(campaign);
    }

    @Override
    public final Campaign getCampaignById(String campaignId) {
        return localSource.getCampaignById(campaignId);
    }

    @Override
    public final void setDelay(long j) {
        localSource.setDelay(j);
    }

    @Override
    public final void setDndTime(DndTime dndTime) {
        Intrinsics.checkParameterIsNotNull(dndTime, "dndTime");
        localSource.setDndTime(dndTime);
    }

    @Override
    public final boolean isEnabled() {
        return localSource.isEnabled();
    }

    @Override
    public final Set<String> getTriggerEventSet() {
        return localSource.getTriggerEventSet();
    }

    @Override
    public final void setSyncTime(long j) {
        localSource.setSyncTime(j);
    }

    @Override
    public final long getSyncInterval() {
        return localSource.getSyncInterval();
    }

    @Override
    public final void setLastSyncTime(long j) {
        localSource.setLastSyncTime(j);
    }

    @Override
    public final int setSessionCount(long j) {
        return localSource.setSessionCount(j);
    }

    @Override
    public final long getSessionCount() {
        return localSource.getSessionCount();
    }

    @Override
    public final Set<String> getTriggerEvents() {
        return localSource.getTriggerEvents();
    }

    @Override
    public final List<Campaign> getCampaignsForEvent(String eventName) {
        return localSource.getCampaignsForEvent(eventName);
    }

    @Override
    public final void setCampaigns(List<Campaign> list) {
        Intrinsics.checkParameterIsNotNull(list, "campaigns");
        localSource.setCampaigns(list);
    }

    @Override
    public final long getLastSyncTime() {
        return localSource.getLastSyncTime();
    }

    @Override
    public final UisResult fetchUserInSegment(UisRequest userSegmentRequest) {
        return campaignSource.fetchUserInSegment(userSegmentRequest);
    }

    @Override
    public final DndTime getDndTime() {
        return localSource.getDndTime();
    }

    @Override
    public final FeatureStatus getRepositoryConfig() {
        return localSource.getRepositoryConfig();
    }

    /**
     * Returns the segment response only when the remote call succeeds, otherwise null. The
     * campaign is not null-checked, and there is no try/catch, so a JSONException from getUserData
     * or a failure in the remote call reaches the caller.
     */
    public final CampaignResponse processEvent(Campaign campaign, Event event) throws JSONException {
        Intrinsics.checkParameterIsNotNull(event, "event");
        SdkInfo userData = getUserData();
        String str = campaign.campaignId;
        // The data point is built from the event's name, attributes and time, and sent with the
        // campaign id and the default time zone id.
        JSONObject jSONObject = Event.dataPoint(event.name, event.attributes, event.time);
        Intrinsics.checkExpressionValueIsNotNull(jSONObject, "EventUtils.getDataPointJ\u2026t.name, event.attributes)");
        TimeZone timeZone = TimeZone.getDefault();
        Intrinsics.checkExpressionValueIsNotNull(timeZone, "TimeZone.getDefault()");
        String id = timeZone.getID();
        Intrinsics.checkExpressionValueIsNotNull(id, "TimeZone.getDefault().id");
        UisRequest userSegmentRequest = new UisRequest(userData, str, jSONObject, id);
        UisResult userSegmentResponse = campaignSource.fetchUserInSegment(userSegmentRequest);
        if (userSegmentResponse.success) {
            return userSegmentResponse.response;
        }
        return null;
    }

    /**
     * Unlike syncCampaigns, this calls the remote source with no account, feature or SDK checks.
     */
    @Override
    public final SyncResult requestCampaignSync(SyncRequest syncRequest) {
        return campaignSource.requestCampaignSync(syncRequest);
    }

    /**
     * Can throw JSONException, which syncCampaigns and processEvent both pass on to their callers.
     */
    @Override
    public final SdkInfo getUserData() throws JSONException {
        return localSource.getUserData();
    }

    @Override
    public final void clearCache() {
        localSource.clearCache();
    }
}
