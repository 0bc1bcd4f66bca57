/*
 * Opens the private preferences file MyPREFERENCES from the provided context. RetrofitProvider and
 * RetrofitAuthProvider read their server overrides from the same file by name.
 */
package providers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

/** Provider of app.network.AppComponentImpl: the app's preferences file "MyPREFERENCES". */
public final class PrefsModule implements Provider<SharedPreferences> {
    public final Object module;
    public final Provider<Context> contextProvider;
    public final int id;

    public PrefsModule(Object module, Provider<Context> contextProvider, int id) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.id = id;
    }

    @Override
    public SharedPreferences get() {
        // A null module fails here with NullPointerException before the file is opened.
        Objects.requireNonNull(module);
        return contextProvider.get().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
    }
}
