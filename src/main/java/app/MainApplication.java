package app;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.network.AppComponent;
import app.network.AppComponentImpl;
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
        // Built once per process on the main thread (it registers lifecycle callbacks).
        AnalyticsTracker.INSTANCE = new AnalyticsTracker(this);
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
