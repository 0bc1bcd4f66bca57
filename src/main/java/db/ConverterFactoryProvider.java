/*
 * Builds a new Gson converter factory on each get, using the Gson that the injected provider
 * returns at that moment.
 */
package db;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/** Provider of app.network.AppComponentImpl: the Retrofit converter over the app's Gson. */
public final class ConverterFactoryProvider implements Provider<Converter.Factory> {
    public final Object module;
    public final Provider<Gson> gsonProvider;

    public ConverterFactoryProvider(Object module, Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Converter.Factory get() {
        // A null module fails here with NullPointerException before any Gson is requested.
        Objects.requireNonNull(module);
        return GsonConverterFactory.create(gsonProvider.get());
    }
}
