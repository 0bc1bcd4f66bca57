// Stand-in for MoEngage's SDK entry point (com.moengage:moe-android-sdk, not served here).
// initialise() starts the project's SDK classes as the SDK does: the log printer, the app id and
// configs in app.core.AppConfig, the stored configuration (LoadConfigurationTask), the activity
// callbacks (tasks2.MoEActivityLifecycleCallbacks) and the process lifecycle observer (registered
// through app.facematch.UiRunnable kind 2). The SDK's host is a setting (utils.NetworkUtils).
package com.moengage.core;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.config.LogConfig;
import com.moengage.core.config.NotificationConfig;
import com.moengage.core.internal.lifecycle.MoELifeCycleObserver;

import app.compliance.LoadConfigurationTask;
import app.core.AppConfig;
import app.core2.AppLog;
import app.core2.AndroidLogger;
import app.core2.LogManager;
import app.facematch.UiRunnable;
import app.task.EventTracker;
import tasks2.MoEActivityLifecycleCallbacks;

public final class MoEngage {
    /** The app is debuggable: the SDK's logs are written whatever its log config says. */
    public static boolean isDebuggable;
    /** Data is sent by the background sync only (not right after an app update). */
    public static boolean isBackgroundSyncOnly;

    public final Builder builder;

    private MoEngage(Builder builder) {
        this.builder = builder;
    }

    public static void initialise(MoEngage moEngage) {
        Builder builder = moEngage.builder;
        Application application = builder.application;
        LogManager logManager = LogManager.getInstance();
        synchronized (LogManager.class) {
            if (logManager.printer == null) {
                logManager.printer = new AndroidLogger();
            }
            AppLog.logger.loggers.add(logManager.printer);
        }
        isDebuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AppConfig config = AppConfig.getInstance();
        config.appId = builder.appId;
        if (builder.logConfig != null) {
            config.logConfig = builder.logConfig;
        }
        config.pushConfig.notificationConfig = builder.notificationConfig;
        EventTracker.getInstance().execute(new LoadConfigurationTask(application));
        MoEHelper helper = MoEHelper.getInstance(application);
        if (helper.callbacks == null) {
            helper.callbacks = new MoEActivityLifecycleCallbacks();
            application.registerActivityLifecycleCallbacks(helper.callbacks);
        }
        if (helper.d == null) {
            helper.d = new MoELifeCycleObserver(application);
            UiRunnable register = new UiRunnable(helper, 2);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                register.run();
            } else {
                new Handler(Looper.getMainLooper()).post(register);
            }
        }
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
