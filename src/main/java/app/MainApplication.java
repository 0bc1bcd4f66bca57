package app;

import android.content.Context;
import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.network.AppComponent;
import app.network.AppComponentImpl;
import com.facebook.FacebookSdk;
import com.pelvonor.pagarbook.jaldador.attendance.AttendanceSyncWorker;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import kotlin.jvm.internal.Intrinsics;
import modules.AppModule;
import modules.NetworkModule;
import session.SessionTimeoutChecker;
import settings.LegacySettingsParser;

public class MainApplication extends Application implements HasAndroidInjector {

    public AppComponent baseAppComponent;
    /** The dagger-android graph: every screen, view model and repository, injected through androidInjector(). */
    public app.di2.AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        baseAppComponent = new AppComponentImpl(
                new SessionTimeoutChecker(), new AppModule(),
                new LegacySettingsParser(),
                new NetworkModule(),
                new LegacySettingsParser(), new AppModule(),
                this);
        // Goes through the getter, which cannot fail here because the field was assigned just
        // above.
        getBaseAppComponent().init();
        appComponent = new app.di2.AppComponent(new network.NetworkModule(), new AppModule(), new AppModule(), baseAppComponent);
        // Facebook's sender must be set up first (on a device its manifest provider does this).
        FacebookSdk.sdkInitialize(this);
        // Built once per process on the main thread (it registers lifecycle callbacks).
        AnalyticsTracker.INSTANCE = new AnalyticsTracker(this);
        // Attendance marked offline in an earlier run goes up once the device is online.
        if (getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean("KEY_LOGGED_IN", false)) {
            AttendanceSyncWorker.enqueue(this, "app-start");
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return appComponent.activityInjector();
    }

    /**
     * Returns the component or fails, never null: if the helper call returns instead of throwing,
     * throw null raises a NullPointerException.
     */
    public final AppComponent getBaseAppComponent() {
        AppComponent baseAppComponent = this.baseAppComponent;
        if (baseAppComponent != null) {
            return baseAppComponent;
        }
        Intrinsics.throwUninitializedPropertyAccessException("baseAppComponent");
        throw null;
    }

}
