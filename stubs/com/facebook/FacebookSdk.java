// Stand-in for the Facebook SDK's entry point (com.facebook.android:facebook-core). The real package is served, but
// it always talks to Facebook's hosts over HTTPS with no setting that points it at this machine, so its ad and
// attribution sender is a plain stand-in: it keeps the app context and the app id the manifest declares, and sends nothing.
package com.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class FacebookSdk {
    private static Context applicationContext;
    private static String applicationId;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
        // The app id as the app declares it: the manifest's meta-data, an "fb" prefix dropped.
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object id = metaData == null ? null : metaData.get("com.facebook.sdk.ApplicationId");
            applicationId = id instanceof String && ((String) id).startsWith("fb") ? ((String) id).substring(2) : (String) id;
        } catch (PackageManager.NameNotFoundException e) {
            applicationId = null;
        }
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getApplicationId() {
        return applicationId;
    }
}
