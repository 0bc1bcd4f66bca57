/*
 * Builds an OkHttp response cache in the http-cache folder of the app's cache directory, getting
 * the context from its provider on each call.
 */
package providers;

import android.content.Context;

import java.io.File;
import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Cache;

/** Provider of app.network.AppComponentImpl: the HTTP response cache in the app's cache directory. */
public final class CacheModule implements Provider<Cache> {
    public final Object module;
    public final Provider<Context> contextProvider;
    public final int id;

    public CacheModule(Object module, Provider<Context> contextProvider, int id) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.id = id;
    }

    @Override
    public Cache get() {
        Objects.requireNonNull(module);
        // The cap is 10 × 1024 × 1024 = 10,485,760 bytes, past which OkHttp evicts older entries.
        return new Cache(new File(contextProvider.get().getCacheDir(), "http-cache"), 10L * 1024 * 1024);
    }
}
