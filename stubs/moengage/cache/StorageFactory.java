/*
 * Stand-in for the marketing SDK's reader of the app's own version (name and code) from the
 * package manager.
 */
package moengage.cache;

import analytics.AppMeta;
import android.content.Context;
import android.content.pm.PackageInfo;

public final class StorageFactory {
    private StorageFactory() {
    }

    public static AppMeta createStorage(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new AppMeta(info.versionName, info.versionCode);
        } catch (Exception e) {
            return new AppMeta(null, 0);
        }
    }
}
