/*
 * Runnable that wipes stored data: it gets the shared AnalyticsComponent from CoreInjector,
 * creating it on first use, clears its local repository, then clears everything through
 * DataCleaner and finally notifies any registered compliance listener. Failures inside the try are
 * logged and swallowed, so a failing step skips the steps after it.
 */
package app.compliance;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.core.AppConfig;
import app.core2.AppLog;
import injection.CoreInjector;
import local.LocalRepository;
import moengage.cache.DataCleaner;
import remote.ApiManager;
import remote.RemoteRepository;
import repository.AnalyticsComponent;

import java.util.Objects;



public final class ComplianceHelper implements Runnable {

    public final Context context;
    public final int mode;
    public final ComplianceSettings settings;

    public ComplianceHelper(ComplianceSettings settings, Context context) {
        // The only constructor always sets 2, so the mode != 1 test in run always passes and
        // DataCleaner is always cleared.
        this.mode = 2;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public final void run() {
        // Sits before the try, so a null settings throws out of run instead of being logged.
        Objects.requireNonNull(this.settings);
        AppLog.verbose("Core_ComplianceHelper clearData() : Clearing data");
        try {
            Context appContext = this.context;
            AppConfig sdkConfig = AppConfig.getInstance();
            Intrinsics.checkNotNullExpressionValue(sdkConfig, "SdkConfig.getConfig()");
            Intrinsics.checkNotNullParameter(appContext, "context");
            // Lazily create the shared instance
            AnalyticsComponent instance = CoreInjector.repository;
            // Double-checked creation: the unlocked read skips the lock when an instance exists,
            // and the second read under the CoreInjector lock stops two threads from each building
            // one.
            if(instance == null) {
                synchronized(CoreInjector.class) {
                    instance = CoreInjector.repository;
                    if(instance == null) {
                        instance = new AnalyticsComponent(new RemoteRepository(new ApiManager(0)), new LocalRepository(appContext, sdkConfig), sdkConfig);
                    }
                    CoreInjector.repository = instance;
                }
            }
            instance.localRepository.clearData();
            // With mode 2 this branch always runs, clearing DataCleaner's stores after the local
            // repository.
            if(this.mode != 1) {
                DataCleaner.getInstance(this.context).clearAll();
            }
            ComplianceCallbacks.Listener listener = ComplianceCallbacks.getInstance().listener;
            // The listener is optional; with none registered the data is still cleared, just
            // without notice.
            if(listener != null) {
                listener.onDataCleared();
            }
        }
        catch(Exception exception) {
            Objects.requireNonNull(this.settings);
            // Any exception from the clearing steps or the listener is logged here and not
            // rethrown.
            AppLog.errorWithThrowable("Core_ComplianceHelper clearData() : ", exception);
        }
    }

}
