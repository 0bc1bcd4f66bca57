/*
 * Provider that builds a FaceConfigRepository on demand: each get() pulls one value from each of
 * the four injected providers in turn and passes them to the constructor. Whether those parts are
 * shared between repositories depends on how the injected providers scope them.
 */
package app.config;

import com.google.gson.Gson;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class FaceConfigRepositoryFactory implements Provider {
    public final Provider<FaceConfigService> serviceProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<Gson> gsonProvider;

    public FaceConfigRepositoryFactory(Provider<FaceConfigService> serviceProvider, Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        this.serviceProvider = serviceProvider;
        this.retrofitProvider = retrofitProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public final Object get() {
        FaceConfigService faceConfigService = this.serviceProvider.get();
        Retrofit retrofit = this.retrofitProvider.get();
        OkHttpClient okHttpClient = this.okHttpClientProvider.get();
        Gson gson = this.gsonProvider.get();
        return new FaceConfigRepository(faceConfigService, retrofit, okHttpClient, gson);
    }
}
