// Stand-in for MoEngage's SDK entry point (com.moengage:moe-android-sdk, not served here): the builder that
// carries the application and the SDK's configuration, and the flags the SDK's start-up sets. The start-up
// itself is the project's own (app.analytics.AnalyticsTracker).
package com.moengage.core;

import android.app.Application;

import app.core.AppConfig;

public final class MoEngage {
    /** The app is debuggable: the SDK's logs are written whatever its log config says. */
    public static boolean isDebuggable;
    /** Data is sent by the background sync only (not right after an app update). */
    public static boolean isBackgroundSyncOnly;

    public final Builder builder;

    public MoEngage(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        public final Application application;
        /** The SDK's one configuration (app.core.AppConfig), filled in by the start-up. */
        public final AppConfig config = AppConfig.getInstance();

        public Builder(Application application) {
            this.application = application;
        }
    }
}
