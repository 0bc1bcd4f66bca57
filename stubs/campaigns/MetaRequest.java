/*
 * Stand-in for the marketing SDK's in-app meta sync request (base request's ids and parameters).
 */
package campaigns;

import analytics.SdkInfo;
import app.sync.SettingsCache;

public final class MetaRequest {
    public final String appId;
    public final String uniqueId;
    public final int sdkVersion;
    public final String platform;
    public final SettingsCache queryParams;

    public MetaRequest(SdkInfo base) {
        this.appId = base.appId;
        this.uniqueId = base.appVersion;
        this.sdkVersion = base.sdkVersionCode;
        this.platform = base.platform;
        this.queryParams = new SettingsCache(base.deviceInfo.copy());
    }
}
