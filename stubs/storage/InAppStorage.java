/*
 * Stand-in for the marketing SDK's in-app local store: the campaigns of the last meta sync with
 * their display state, sync times and the global delay, in the SDK's preferences.
 * getCampaigns() gives the active general campaigns without a trigger, getActiveCampaigns() the
 * active self-handled ones.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.SdkInfo;
import app.core.AppConfig;
import app.feature.FeatureStatus;
import app.inapp.model.GlobalDelayState;
import campaign.CampaignInfo;
import campaign.CampaignState;
import datasource.InAppDataSource;
import injection.CoreInjector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InAppStorage implements InAppDataSource {
    private final Context context;
    private final AppConfig config;
    private final SharedPreferences prefs;

    public InAppStorage(Context context, AppConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        this.prefs = this.context.getSharedPreferences("pref_moe_inapp", Context.MODE_PRIVATE);
    }

    @Override
    public FeatureStatus getRepositoryConfig() {
        return CoreInjector.getComponent(context, config).getFeatureStatus();
    }

    @Override
    public void clearCache() {
        prefs.edit().clear().apply();
    }

    @Override
    public void clearExpiredCampaigns() {
        List<CampaignInfo> kept = new ArrayList<>();
        for (CampaignInfo campaign : all()) {
            if (campaign.meta.expiry > System.currentTimeMillis()) {
                kept.add(campaign);
            }
        }
        setCampaigns(kept);
    }

    @Override
    public void setLastSyncTime(long time) {
        prefs.edit().putLong("last_sync", time).apply();
    }

    @Override
    public long getLastSyncTime() {
        return prefs.getLong("last_sync", 0L);
    }

    @Override
    public GlobalDelayState getGlobalState() {
        return new GlobalDelayState(prefs.getLong("global_delay", 0L), prefs.getLong("last_shown", 0L),
                System.currentTimeMillis());
    }

    @Override
    public boolean isDndEnabled() {
        return false;
    }

    @Override
    public void setGlobalDelay(long delaySeconds) {
        prefs.edit().putLong("global_delay", delaySeconds * 1000L).apply();
    }

    @Override
    public void setSyncInterval(long intervalSeconds) {
        prefs.edit().putLong("sync_interval", intervalSeconds * 1000L).apply();
    }

    @Override
    public long getSyncInterval() {
        return prefs.getLong("sync_interval", 15 * 60 * 1000L);
    }

    @Override
    public Set<String> getTriggerEvents() {
        Set<String> events = new HashSet<>();
        for (CampaignInfo campaign : active()) {
            if (campaign.meta.triggerEvent != null) {
                events.add(campaign.meta.triggerEvent);
            }
        }
        return events;
    }

    @Override
    public List<CampaignInfo> getCampaignsForEvent(String eventName) {
        List<CampaignInfo> list = new ArrayList<>();
        for (CampaignInfo campaign : active()) {
            if (eventName.equals(campaign.meta.triggerEvent)) {
                list.add(campaign);
            }
        }
        return list;
    }

    @Override
    public CampaignInfo getCampaignById(String campaignId) {
        for (CampaignInfo campaign : all()) {
            if (campaign.campaignId.equals(campaignId)) {
                return campaign;
            }
        }
        return null;
    }

    /** The time the last in-app was shown (for the global delay). */
    @Override
    public void saveTimestamp(long time) {
        prefs.edit().putLong("last_shown", time).apply();
    }

    @Override
    public long getSessionCount() {
        return prefs.getLong("session_count", 0L);
    }

    @Override
    public int updateCampaignState(CampaignState state, String campaignId) {
        prefs.edit().putInt("shown_" + campaignId, state.showCount).putLong("last_shown_" + campaignId,
                state.lastShowTime).apply();
        return 1;
    }

    @Override
    public List<CampaignInfo> getActiveCampaigns() {
        List<CampaignInfo> list = new ArrayList<>();
        for (CampaignInfo campaign : active()) {
            if ("SELF_HANDLED".equals(campaign.meta.templateType) && campaign.meta.triggerEvent == null) {
                list.add(campaign);
            }
        }
        return list;
    }

    @Override
    public List<CampaignInfo> getCampaigns() {
        List<CampaignInfo> list = new ArrayList<>();
        for (CampaignInfo campaign : active()) {
            if (!"SELF_HANDLED".equals(campaign.meta.templateType) && campaign.meta.triggerEvent == null) {
                list.add(campaign);
            }
        }
        return list;
    }

    @Override
    public void setCampaigns(List<? extends CampaignInfo> campaigns) {
        JSONArray array = new JSONArray();
        for (CampaignInfo campaign : campaigns) {
            array.put(campaign.toJson());
        }
        prefs.edit().putString("campaigns", array.toString()).apply();
    }

    @Override
    public SdkInfo getUserData() throws JSONException {
        return CoreInjector.getComponent(context, config).localRepository.getBaseRequest();
    }

    private List<CampaignInfo> active() {
        List<CampaignInfo> list = new ArrayList<>();
        for (CampaignInfo campaign : all()) {
            if ("ACTIVE".equalsIgnoreCase(campaign.meta.status) && campaign.meta.expiry > System.currentTimeMillis()) {
                list.add(campaign);
            }
        }
        return list;
    }

    private List<CampaignInfo> all() {
        List<CampaignInfo> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString("campaigns", "[]"));
            for (int i = 0; i < array.length(); i++) {
                CampaignInfo campaign = CampaignInfo.fromJson(array.getJSONObject(i));
                campaign.state = new CampaignState(prefs.getInt("shown_" + campaign.campaignId, 0),
                        prefs.getLong("last_shown_" + campaign.campaignId, 0L));
                list.add(campaign);
            }
        } catch (JSONException ignored) {
            // a damaged list counts as empty
        }
        return list;
    }
}
