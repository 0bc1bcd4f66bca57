package app.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class FaceConfigRepository {
    public final FaceConfigService service;
    public final FaceConfigService api;
    public final Gson gson;

    /**
     * Keeps two services: service is the instance passed in, while api is created from the
     * retrofit and client set up below, so only calls through api use the 30-second setting.
     */
    public FaceConfigRepository(FaceConfigService service, Retrofit retrofit, OkHttpClient okHttpClient, Gson gson) {
        x2.b_2.q(service, "service");
        x2.b_2.q(retrofit, "retrofit");
        x2.b_2.q(okHttpClient, "okHttpClient");
        x2.b_2.q(gson, "gson");
        this.service = service;
        GsonBuilder builder = new GsonBuilder(gson);
        builder.g = true;
        this.gson = builder.create();
        z_2.b_2 retro = new z_2.b_2(retrofit);
        x.a_2 client = okHttpClient.b();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        x2.b_2.s(timeUnit, "unit");
        // 30 second timeout for the face config client
        client.z = rh.c_2.b(30L, timeUnit);
        retro.b = new x(client);
        this.api = retro.b().b(FaceConfigService.class);
    }
}
