/*
 * Bundles an app id, device info and app version, with platform and sdkVersionCode set to the same
 * fixed values in every instance.
 */
package analytics;

import device.DeviceInfo;

public class SdkInfo {
    public final String appId;
    public final String appVersion;
    public final DeviceInfo deviceInfo;
    public final String platform;
    public final int sdkVersionCode;

    public SdkInfo(String appId, DeviceInfo deviceInfo, String appVersion) {
        this.platform = "ANDROID";
        this.sdkVersionCode = 11200;
        this.appId = appId;
        this.deviceInfo = deviceInfo;
        this.appVersion = appVersion;
    }

    public SdkInfo(SdkInfo sdkInfo) {
        // The copy points at the same DeviceInfo object as the source.
        this(sdkInfo.appId, sdkInfo.deviceInfo, sdkInfo.appVersion);
    }
}
