package app.config;

import com.google.gson.Gson;

import gi.z_2;

import qh.x;

import rg.a_2;

/**
 * Builds a new FaceConfigRepository on every get(), fetching each dependency from its provider at
 * that moment. No instance is cached in this class.
 */
public final class FaceConfigRepositoryFactory implements a_2 {
    public final a_2<FaceConfigService> serviceProvider;
    public final a_2<z_2> retrofitProvider;
    public final a_2<x> okHttpClientProvider;
    public final a_2<Gson> gsonProvider;

    public FaceConfigRepositoryFactory(a_2<FaceConfigService> serviceProvider, a_2<z_2> retrofitProvider, a_2<x> okHttpClientProvider, a_2<Gson> gsonProvider) {
        this.serviceProvider = serviceProvider;
        this.retrofitProvider = retrofitProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public final Object get() {
        FaceConfigService faceConfigService = this.serviceProvider.get();
        z_2 retrofit = this.retrofitProvider.get();
        x okHttpClient = this.okHttpClientProvider.get();
        Gson gson = this.gsonProvider.get();
        return new FaceConfigRepository(faceConfigService, retrofit, okHttpClient, gson);
    }
}
