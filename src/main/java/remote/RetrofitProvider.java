package remote;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The app's Retrofit. The server is the KEY_SELECTED_BASE_URL preference (the debug environment picker writes it),
 * read when the first service is built, else the production server.
 */
public final class RetrofitProvider implements Provider<Retrofit> {
    public static final String DEFAULT_BASE_URL = "https://api.payroll-app.example";

    public final Object module;
    public final Provider<Retrofit.Builder> builderProvider;
    public final Provider<OkHttpClient> clientProvider;
    public final Provider<Context> contextProvider;

    public RetrofitProvider(Object module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Retrofit get() {
        Objects.requireNonNull(module);
        String baseUrl = contextProvider.get().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE)
                .getString("KEY_SELECTED_BASE_URL", DEFAULT_BASE_URL);
        return builderProvider.get().baseUrl(baseUrl).client(clientProvider.get()).build();
    }
}
