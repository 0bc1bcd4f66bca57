/*
 * Creates a Retrofit service proxy from the provided Retrofit, picking the interface by id.
 */
package remote;

import java.util.Objects;

import javax.inject.Provider;

import app.config.FaceConfigService;
import retrofit2.Retrofit;
import settings.SettingsService;

/** Id 0 the face config service, 1 the settings service. */
public final class RetrofitApiProvider implements Provider {
    public final Object module;
    public final Provider<Retrofit> retrofitProvider;
    public final int id;

    public RetrofitApiProvider(Object module, Provider<Retrofit> retrofitProvider, int id) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.id = id;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        // Any id other than 0 yields the settings service. The cast lets one create call take
        // either interface, and each get() makes a new proxy.
        return retrofitProvider.get().create((Class<?>) (id == 0 ? FaceConfigService.class : SettingsService.class));
    }
}
