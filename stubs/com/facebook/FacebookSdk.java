// Stand-in for the Facebook SDK's entry point (com.facebook.android:facebook-core). The real package is served, but
// it always talks to Facebook's hosts over HTTPS with no setting that points it at this machine, so its ad and
// attribution sender is a plain stand-in: it keeps the app context and sends nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /** This build carries no Facebook app id. */
    public static String getApplicationId() {
        return null;
    }
}
