/*
 * Stand-in for the marketing SDK's geofence settings (part of its AppConfig).
 */
package app.config;

public final class GeofenceConfig {
    public final boolean isGeofenceEnabled;
    public final boolean isBackgroundSyncEnabled;

    public GeofenceConfig() {
        this(true, false);
    }

    public GeofenceConfig(boolean isGeofenceEnabled, boolean isBackgroundSyncEnabled) {
        this.isGeofenceEnabled = isGeofenceEnabled;
        this.isBackgroundSyncEnabled = isBackgroundSyncEnabled;
    }

    @Override
    public String toString() {
        return "GeofenceConfig{enabled=" + isGeofenceEnabled + ", backgroundSync=" + isBackgroundSyncEnabled + "}";
    }
}
