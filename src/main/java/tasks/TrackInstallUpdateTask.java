/*
 * Synchronous task that records an app install or update event at most once, depending on
 * installState. execute() reads the version code from StorageProvider's storage. It sends INSTALL
 * on an install state, or UPDATE when that code differs from the tracked one. Then it stores the
 * code. Install dedup relies on a persisted flag and update dedup on comparing version codes, and
 * any exception is logged rather than thrown.
 */
package tasks;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.campaign.SettingsFlag;

import app.core.AppConfig;

import app.core2.AppLog;

import com.moe.pushlibrary.MoEHelper;

import enums.EnumUtils;

import app.task.Task;
import app.task.TaskResult;

import java.util.Date;

import injection.CoreInjector;
import moengage.cache.StorageProvider;

import repository.AnalyticsComponent;

import local.LocalRepository;

import remote.ApiManager;
import remote.RemoteRepository;

import app.properties.AttributeMap;

import status.AppStatusNames;

public final class TrackInstallUpdateTask extends Task {
    public final int installState;

    @Override
    public final String getTaskTag() {
        return "INSTALL_UPDATE_TASK";
    }

    @Override
    public final boolean isSynchronous() {
        return true;
    }

    public TrackInstallUpdateTask(Context context, int i) {
        super(context);
        this.installState = i;
    }

    @Override
    public final TaskResult execute() {
        try {
            AppLog.verbose("Core_TrackInstallUpdateTask execute() : executing task.");
            SettingsFlag settingsFlag = SettingsFlag.INSTANCE;
            // With the SDK disabled nothing is tracked or stored, and success stays unset.
            if (!SettingsFlag.state.sdkEnabled) {
                return this.taskResult;
            }
            AppLog.verbose("Core_TrackInstallUpdateTask execute() : Tracked App Status: " + AppStatusNames.nameOf(this.installState));
            int storedVersionCode = StorageProvider.getInstance().getStorage(this.context).versionCode;
            // Ordinal 0 tracks an install and 1 an update. Any other ordinal tracks nothing but
            // still stores the version code below.
            int trackAction = EnumUtils.ordinal(this.installState);
            if (trackAction != 0) {
                if (trackAction == 1) {
                    trackUpdateIfRequired(storedVersionCode);
                }
            } else {
                trackInstall(storedVersionCode);
            }
            Context context = this.context;
            AppConfig appConfig = AppConfig.getInstance();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(appConfig, "config");
            // Double-checked lazy setup of the shared AnalyticsComponent, the same as in
            // trackUpdateIfRequired. The re-read inside the lock keeps two threads from each
            // building one.
            AnalyticsComponent repository = CoreInjector.repository;
            if (repository == null) {
                synchronized (CoreInjector.class) {
                    repository = CoreInjector.repository;
                    if (repository == null) {
                        repository = new AnalyticsComponent(new RemoteRepository(new ApiManager(0)), new LocalRepository(context, appConfig), appConfig);
                    }
                    CoreInjector.repository = repository;
                }
            }
            // Runs for every state that gets this far, including install and states that tracked
            // nothing.
            repository.localRepository.storeAppVersionCode(storedVersionCode);
            AppLog.verbose("Core_TrackInstallUpdateTask execute() : completed task.");
        } catch (Exception e) {
            AppLog.errorWithThrowable("Core_TrackInstallUpdateTask execute() : ", e);
        }
        return this.taskResult;
    }

    public final void trackInstall(int storedVersionCode) {
        // The persisted flag, set after the event below, keeps a later run from sending INSTALL
        // again.
        if (CoreInjector.getComponent(this.context, AppConfig.getInstance()).localRepository.isInstallTracked()) {
            AppLog.warn("Core_TrackInstallUpdateTask execute() : Install event is already tracked will not track again.");
            return;
        }
        AppLog.verbose("Core_TrackInstallUpdateTask execute() : Will track install.");
        AttributeMap map = new AttributeMap(9);
        map.put("VERSION", storedVersionCode);
        // sdk_ver is a fixed number here, not read from anywhere.
        map.put("sdk_ver", 11200);
        map.put("INSTALLED_TIME", System.currentTimeMillis());
        map.put("os", "ANDROID");
        MoEHelper.getInstance(this.context).trackEvent("INSTALL", map);
        // Marked only after trackEvent returns, so if it throws, the flag stays unset and a later
        // run tries again.
        CoreInjector.getComponent(this.context, AppConfig.getInstance()).localRepository.markInstallTracked();
        this.taskResult.success = true;
    }

    public final void trackUpdateIfRequired(int storedVersionCode) {
        AnalyticsComponent repository;
        int trackedVersionCode;
        Context context = this.context;
        AppConfig appConfig = AppConfig.getInstance();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appConfig, "config");
        repository = CoreInjector.repository;
        if (repository == null) {
            synchronized (CoreInjector.class) {
                repository = CoreInjector.repository;
                if (repository == null) {
                    repository = new AnalyticsComponent(new RemoteRepository(new ApiManager(0)), new LocalRepository(context, appConfig), appConfig);
                }
                CoreInjector.repository = repository;
            }
        }
        // For example, a tracked code of 41 and a stored code of 42 send UPDATE with VERSION_FROM
        // 41 and VERSION_TO 42, while equal codes return without an event.
        trackedVersionCode = repository.getAppVersionCode();
        if (storedVersionCode == trackedVersionCode) {
            AppLog.warn("Core_TrackInstallUpdateTask trackUpdateEventIfRequired() : Update is already tracked for this version.");
            return;
        }
        AppLog.verbose("Core_TrackInstallUpdateTask trackUpdateEventIfRequired() : Will track update.");
        AttributeMap map = new AttributeMap(9);
        map.put("VERSION_FROM", trackedVersionCode);
        map.put("VERSION_TO", storedVersionCode);
        map.put("UPDATED_ON", new Date());
        MoEHelper.getInstance(this.context).trackEvent("UPDATE", map);
        // Unlike install, nothing is marked here, and execute() stores the version code after this
        // returns.
        this.taskResult.success = true;
    }
}
