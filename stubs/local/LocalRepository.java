/*
 * Stand-in for the marketing SDK's local store (its core's storage helper): session, device
 * attributes, app version and install flag, push token, stored remote config, screen names and
 * the tracked data points waiting to be batched, all kept in the SDK's SharedPreferences, so every
 * instance sees the same state.
 */
package local;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.DataPoint;
import analytics.DeviceAttribute;
import analytics.SdkInfo;
import analytics.Session;
import app.config.TrackingOptOutConfig;
import app.core.AppConfig;
import device.DeviceInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LocalRepository {
    public final Context context;
    public final AppConfig config;
    private final SharedPreferences prefs;

    public LocalRepository(Context context, AppConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        this.prefs = this.context.getSharedPreferences("pref_moe", Context.MODE_PRIVATE);
    }

    public Session getUserSession() {
        String text = prefs.getString("user_session", null);
        return text == null ? null : Session.fromJson(text);
    }

    public void storeUserSession(Session session) {
        JSONObject json = Session.toJson(session);
        if (json != null) {
            prefs.edit().putString("user_session", json.toString()).apply();
        }
    }

    public void clearUserSession() {
        prefs.edit().remove("user_session").apply();
    }

    public DeviceAttribute getDeviceAttributeByName(String name) {
        String value = prefs.getString("device_attribute_" + name, null);
        return value == null ? null : new DeviceAttribute(name, value);
    }

    public void addOrUpdateDeviceAttribute(DeviceAttribute attribute) {
        prefs.edit().putString("device_attribute_" + attribute.name, attribute.value).apply();
    }

    public void storeAppVersionCode(int versionCode) {
        prefs.edit().putInt("appVersion", versionCode).apply();
    }

    public int getAppVersionCode() {
        return prefs.getInt("appVersion", 0);
    }

    public boolean isInstallTracked() {
        return prefs.getBoolean("install_tracked", false);
    }

    public void markInstallTracked() {
        prefs.edit().putBoolean("install_tracked", true).apply();
    }

    public void storePushToken(String token) {
        prefs.edit().putString("push_token", token).apply();
    }

    public String getPushToken() {
        return prefs.getString("push_token", "");
    }

    public void clearPushToken() {
        prefs.edit().remove("push_token").apply();
    }

    /** Marks the push token as to be fetched again (no push service is wired here). */
    public void registerPush() {
        prefs.edit().putBoolean("push_registration_pending", true).apply();
    }

    /** Whether a registration with the host has been tried. */
    public boolean isDeviceRegistered() {
        return prefs.contains("device_add_pending");
    }

    public boolean isDeviceAddPending() {
        return prefs.getBoolean("device_add_pending", false);
    }

    public void setDeviceAddPending(boolean pending) {
        prefs.edit().putBoolean("device_add_pending", pending).apply();
    }

    public String getRemoteConfig() {
        return prefs.getString("remote_config", null);
    }

    public void storeRemoteConfig(String configJson) {
        prefs.edit().putString("remote_config", configJson).putLong("last_config_sync", System.currentTimeMillis())
                .apply();
    }

    public long getLastSyncTime() {
        return prefs.getLong("last_config_sync", 0L);
    }

    public boolean isSdkEnabled() {
        return prefs.getBoolean("sdk_enabled", true);
    }

    /** The user's stored opt-outs (data tracking, push). */
    public TrackingOptOutConfig getOptOutState() {
        TrackingOptOutConfig state = new TrackingOptOutConfig();
        state.analytics = prefs.getBoolean("opt_out_data_tracking", false);
        state.push = prefs.getBoolean("opt_out_push", false);
        return state;
    }

    public boolean isLogEnabled() {
        return prefs.getBoolean("log_enabled", false);
    }

    public String getUniqueId() {
        String id = prefs.getString("unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("unique_id", id).apply();
        }
        return id;
    }

    /** The base of every request: app id, device query parameters and the unique id. */
    public SdkInfo getBaseRequest() {
        String uniqueId = getUniqueId();
        return new SdkInfo(config.appId, DeviceInfo.build(context, uniqueId), uniqueId);
    }

    public String getUserId() {
        return prefs.getString("user_id", null);
    }

    public void storeUserId(String userId) {
        prefs.edit().putString("user_id", userId).apply();
    }

    public Set<String> getStoredScreenNames() {
        return prefs.getStringSet("screen_names", null);
    }

    public void storeScreenNameStack(java.util.Collection<?> names) {
        Set<String> set = new HashSet<>();
        for (Object name : names) {
            set.add(String.valueOf(name));
        }
        prefs.edit().putStringSet("screen_names", set).apply();
    }

    /** Stores a tracked data point until the next batch takes it. */
    public synchronized void addDataPoint(DataPoint dataPoint) {
        JSONArray points = dataPointsJson();
        try {
            points.put(new JSONObject().put("time", dataPoint.time).put("details", dataPoint.details));
        } catch (Exception ignored) {
            // time is a number and details a string: put cannot fail
        }
        prefs.edit().putString("data_points", points.toString()).apply();
    }

    public synchronized List<DataPoint> getDataPoints() {
        List<DataPoint> list = new ArrayList<>();
        JSONArray points = dataPointsJson();
        for (int i = 0; i < points.length(); i++) {
            JSONObject point = points.optJSONObject(i);
            list.add(new DataPoint(i, point.optLong("time"), point.optString("details")));
        }
        return list;
    }

    public synchronized void removeDataPoints(int count) {
        JSONArray points = dataPointsJson();
        JSONArray rest = new JSONArray();
        for (int i = count; i < points.length(); i++) {
            rest.put(points.opt(i));
        }
        prefs.edit().putString("data_points", rest.toString()).apply();
    }

    private JSONArray dataPointsJson() {
        try {
            return new JSONArray(prefs.getString("data_points", "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /** Stored batches waiting to be sent (JSON texts). */
    public synchronized List<String> getBatches() {
        List<String> list = new ArrayList<>();
        try {
            JSONArray batches = new JSONArray(prefs.getString("batches", "[]"));
            for (int i = 0; i < batches.length(); i++) {
                list.add(batches.getString(i));
            }
        } catch (Exception ignored) {
            // a damaged list is dropped
        }
        return list;
    }

    public synchronized void storeBatches(List<String> batches) {
        prefs.edit().putString("batches", new JSONArray(batches).toString()).apply();
    }

    /** Deletes everything the SDK stored about the user; a new unique id is made on next use. */
    public void clearData() {
        prefs.edit().clear().apply();
    }
}
