/*
 * Stand-in for the marketing SDK's device query parameters sent with every request (part of its
 * base request, analytics.SdkInfo): OS, model, SDK version, app version and the SDK's unique id.
 */
package device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONObject;

public final class DeviceInfo {
    public final JSONObject json;

    public DeviceInfo(JSONObject json) {
        this.json = json;
    }

    public static DeviceInfo build(Context context, String uniqueId) {
        JSONObject json = new JSONObject();
        try {
            json.put("os", "ANDROID").put("model", Build.MODEL).put("sdk_ver", 11200)
                    .put("os_ver", Build.VERSION.SDK_INT).put("unique_id", uniqueId);
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            json.put("app_version", info.versionCode).put("app_version_name", info.versionName);
        } catch (Exception ignored) {
            // an unknown package leaves the app version out
        }
        return new DeviceInfo(json);
    }

    /** A copy, so a request can add its own parameters. */
    public JSONObject copy() {
        try {
            return new JSONObject(json.toString());
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
