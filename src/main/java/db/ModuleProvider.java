package db;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

/** Provider of app.network.AppComponentImpl: id 0 the app's Gson, 1 the HTTP logging interceptor (request and response lines). */
public final class ModuleProvider implements Provider {
    public final Object module;
    public final int id;

    public ModuleProvider(Object module, int id) {
        this.module = module;
        this.id = id;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        if (id == 0) {
            return new Gson();
        }
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }
}
