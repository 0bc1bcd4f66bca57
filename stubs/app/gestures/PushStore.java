/*
 * Stand-in for two pieces of the marketing SDK that its build merged: (condition, attributes, 7)
 * evaluates a trigger condition on event attributes; (context, config) is the PushAmp module's
 * store (last sync time, enabled state).
 *
 * Condition JSON: {} (always true), a filter {name, operator, value} with operator one of eq,
 * neq, gt, gte, lt, lte, in, contains, exists, or a group {filter_operator: and | or, filters: [..]}.
 */
package app.gestures;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.SdkInfo;
import app.campaign.FeatureFlags;
import app.campaign.SettingsFlag;
import app.campaign2.CampaignStore;
import app.core.AppConfig;
import app.feature.FeatureStatus;
import injection.CoreInjector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushStore implements CampaignStore {
    private final JSONObject condition;
    private final JSONObject attributes;
    private final Context context;
    private final AppConfig config;

    public PushStore(JSONObject condition, JSONObject attributes, int kind) {
        this.condition = condition;
        this.attributes = attributes;
        this.context = null;
        this.config = null;
    }

    public PushStore(Context context, AppConfig config) {
        this.condition = null;
        this.attributes = null;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
    }

    public boolean evaluate() throws JSONException {
        return condition == null || matches(condition);
    }

    private boolean matches(JSONObject node) throws JSONException {
        if (node.has("filters")) {
            JSONArray filters = node.getJSONArray("filters");
            boolean any = "or".equalsIgnoreCase(node.optString("filter_operator", "and"));
            for (int i = 0; i < filters.length(); i++) {
                boolean match = matches(filters.getJSONObject(i));
                if (any && match) {
                    return true;
                }
                if (!any && !match) {
                    return false;
                }
            }
            return !any || filters.length() == 0;
        }
        if (!node.has("name")) {
            return true;
        }
        String operator = node.optString("operator", "eq").toLowerCase();
        Object actual = attributes.opt(node.getString("name"));
        if ("exists".equals(operator)) {
            return actual != null;
        }
        if (actual == null) {
            return false;
        }
        Object expected = node.opt("value");
        if ("in".equals(operator) && expected instanceof JSONArray) {
            JSONArray values = (JSONArray) expected;
            for (int i = 0; i < values.length(); i++) {
                if (String.valueOf(values.get(i)).equals(String.valueOf(actual))) {
                    return true;
                }
            }
            return false;
        }
        if ("contains".equals(operator)) {
            return String.valueOf(actual).contains(String.valueOf(expected));
        }
        int order;
        try {
            order = Double.compare(Double.parseDouble(String.valueOf(actual)), Double.parseDouble(String.valueOf(expected)));
        } catch (NumberFormatException e) {
            order = String.valueOf(actual).compareTo(String.valueOf(expected));
        }
        switch (operator) {
            case "neq":
                return order != 0;
            case "gt":
                return order > 0;
            case "gte":
                return order >= 0;
            case "lt":
                return order < 0;
            case "lte":
                return order <= 0;
            default:
                return order == 0;
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("pref_moe_pushamp", Context.MODE_PRIVATE);
    }

    @Override
    public long getLastSyncTime() {
        return prefs().getLong("last_sync", 0L);
    }

    @Override
    public void setLastSyncTime(long time) {
        prefs().edit().putLong("last_sync", time).apply();
    }

    @Override
    public boolean isEnabled() {
        return getSettings().sdkEnabled;
    }

    @Override
    public FeatureStatus getSettings() {
        return CoreInjector.getComponent(context, config).getFeatureStatus();
    }

    @Override
    public void clear() {
        prefs().edit().clear().apply();
    }

    @Override
    public FeatureFlags getCampaignInfo() {
        return SettingsFlag.getFeatureFlags();
    }

    @Override
    public SdkInfo getPayload() throws JSONException {
        return CoreInjector.getComponent(context, config).localRepository.getBaseRequest();
    }

    @Override
    public long getLastShownTime() {
        return getLastSyncTime();
    }
}
