/*
 * Holds the app's settings as one lazily created shared object, whose public fields start at
 * defaults and are read or replaced directly by callers. toString renders every setting as a
 * brace-wrapped text block and turns the region number into a name through ConfigEnums.
 */
package app.core;

import app.config.CardConfig;
import app.config.DataSyncConfig;
import app.config.GeofenceConfig;
import app.config.InAppConfig;
import com.moengage.core.config.LogConfig;
import app.config.PushConfig;
import app.config.RttConfig;
import app.config.TrackingOptOutConfig;

public final class AppConfig {
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    public static volatile AppConfig instance;
    /**
     * Region number: 1 renders as DATA_CENTER_1, and any value outside 1 to 3 renders as the text
     * null.
     */
    public int dataRegion = 1;
    public String appId = null;
    public CardConfig cardConfig = new CardConfig();
    public PushConfig pushConfig = new PushConfig();
    public LogConfig logConfig = new LogConfig(3);
    public TrackingOptOutConfig trackingOptOut = new TrackingOptOutConfig();
    public RttConfig rttConfig = new RttConfig();
    public InAppConfig inAppConfig = new InAppConfig();
    public DataSyncConfig dataSyncConfig = new DataSyncConfig();
    public GeofenceConfig geofenceConfig = new GeofenceConfig();

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    @Override
    public final String toString() {
        // The encryption flag and integration partner are fixed text here, so they print false and
        // null whatever the settings hold.
        return "{\nappId: " + ((Object) this.appId) + "\ndataRegion: " + ConfigEnums.dataCenterName(this.dataRegion) + ",\ncardConfig: " + this.cardConfig + ",\npushConfig: " + this.pushConfig + ",\nisEncryptionEnabled: false,\nlog: " + this.logConfig + ",\ntrackingOptOut : " + this.trackingOptOut + "\nrtt: " + this.rttConfig + "\ninApp :" + this.inAppConfig + "\ndataSync: " + this.dataSyncConfig + "\ngeofence: " + this.geofenceConfig + "\nintegrationPartner: " + ((Object) null) + "\n}";
    }
}
