/*
 * Builds a second Retrofit API for the face-biometric config endpoints that shares the injected
 * Retrofit and OkHttp setup but uses a 30-second read timeout, and keeps the injected service next
 * to it. The stored Gson is a copy of the injected one that also writes null fields.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class FaceConfigRepository {
    public final FaceConfigService service;
    public final FaceConfigService api;
    public final Gson gson;

    public FaceConfigRepository(FaceConfigService service, Retrofit retrofit, OkHttpClient okHttpClient, Gson gson) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.service = service;
        // Copying through newBuilder leaves the injected Gson unchanged, and serializeNulls makes
        // null fields come out as JSON null instead of being left out.
        GsonBuilder builder = gson.newBuilder();
        builder.serializeNulls();
        this.gson = builder.create();
        Retrofit.Builder retro = retrofit.newBuilder();
        OkHttpClient.Builder client = okHttpClient.newBuilder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        // 30 second timeout for the face config client
        client.readTimeout(30L, timeUnit);
        retro.client(client.build());
        // api differs from service only in its HTTP client, and this class keeps both.
        this.api = retro.build().create(FaceConfigService.class);
    }
}
