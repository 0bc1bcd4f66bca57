/*
 * Stand-in for the marketing SDK's PushAmp fetch request: the device parameters (a JSON builder
 * the fetch adds to), whether the app was just opened, the last sync time and the app id.
 */
package campaign;

import android.content.Context;

import analytics.SdkInfo;
import app.core.AppConfig;
import app.gestures.PushStore;
import app.sync.SettingsCache;
import injection.CoreInjector;

public final class CampaignRequest {
    public final SettingsCache params;
    public final boolean onAppOpen;
    public final long lastUpdated;
    public final String requestConfig;

    public CampaignRequest(Context context, boolean onAppOpen) {
        SdkInfo base = CoreInjector.getComponent(context, AppConfig.getInstance()).localRepository.getBaseRequest();
        this.params = new SettingsCache(base.deviceInfo.copy());
        this.onAppOpen = onAppOpen;
        this.lastUpdated = new PushStore(context, AppConfig.getInstance()).getLastSyncTime();
        this.requestConfig = base.appId;
    }
}
