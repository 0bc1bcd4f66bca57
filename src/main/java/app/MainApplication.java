package app;

import android.app.Application;

import app.network.AppComponent;
import app.network.AppComponentImpl;
import app.retry.RetryPolicy;
import app.session.SessionTimeoutChecker;
import app.settings.LegacySettingsParser;
import app.util.Intrinsics;

public class MainApplication extends Application {

    public AppComponent baseAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        baseAppComponent = new AppComponentImpl(
                new SessionTimeoutChecker(), new Intrinsics(),
                new LegacySettingsParser(),
                new RetryPolicy(5),
                new LegacySettingsParser(), new Intrinsics(),
                this);
        // Goes through the getter, which cannot fail here because the field was assigned just
        // above.
        getBaseAppComponent().init();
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
