/*
 * Stand-in for the marketing SDK's base of a real-time trigger request: app id, unique id and the
 * device query parameters (a JSON builder the request adds to).
 */
package triggers;

import analytics.SdkInfo;
import app.sync.SettingsCache;

public final class BaseRequest {
    public final String appId;
    public final String uniqueId;
    public final SettingsCache queryParams;

    public BaseRequest(SdkInfo base) {
        this.appId = base.appId;
        this.uniqueId = base.appVersion;
        this.queryParams = new SettingsCache(base.deviceInfo.copy());
    }
}
