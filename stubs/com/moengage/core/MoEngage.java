// Stand-in for MoEngage's SDK entry point (com.moengage:moe-android-sdk, not served here): keeps
// the configuration that initialise() was given; nothing talks to the MoEngage servers.
package com.moengage.core;

import android.app.Application;

import com.moengage.core.config.LogConfig;
import com.moengage.core.config.NotificationConfig;

public final class MoEngage {
    private static MoEngage initialised;
    /** The app is debuggable: the SDK's logs are written whatever its log config says. */
    public static boolean isDebuggable;
    /** Data is sent by the background sync only (not right after an app update). */
    public static boolean isBackgroundSyncOnly;

    public final Builder builder;

    private MoEngage(Builder builder) {
        this.builder = builder;
    }

    public static void initialise(MoEngage moEngage) {
        initialised = moEngage;
    }

    public static boolean isInitialised() {
        return initialised != null;
    }

    public static final class Builder {
        public final Application application;
        public final String appId;
        public NotificationConfig notificationConfig;
        public LogConfig logConfig;

        public Builder(Application application, String appId) {
            this.application = application;
            this.appId = appId;
        }

        public Builder configureNotificationMetaData(NotificationConfig config) {
            notificationConfig = config;
            return this;
        }

        public Builder configureLogs(LogConfig config) {
            logConfig = config;
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
