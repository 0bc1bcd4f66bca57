package app.config;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Objects;

import app.analytics.AnalyticsStore;

import di.AppModule;

import rg.a_2;

import staff.coroutines.StaffListRepository;

/**
 * One provider class with two products, chosen by id: 0 builds a ConfigRepository and any other id
 * builds an AnalyticsStore. What the three fields hold depends on id.
 */
public final class ProviderFactory implements a_2 {
    public final int id;
    public final a_2 firstProvider;
    public final a_2 secondProvider;
    public final Object thirdProvider;

    public ProviderFactory(a_2 firstProvider, a_2 secondProvider, a_2 thirdProvider) {
        this.id = 0;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * For id 1, thirdProvider holds the module itself, not a provider, so get() must not call
     * get() on it in that branch.
     */
    public ProviderFactory(AppModule module, a_2 contextProvider, a_2 gsonProvider) {
        this.id = 1;
        this.thirdProvider = module;
        this.firstProvider = contextProvider;
        this.secondProvider = gsonProvider;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                FaceConfigRepository faceConfigRepository = (FaceConfigRepository) this.firstProvider.get();
                StaffListRepository staffListRepository = (StaffListRepository) this.secondProvider.get();
                Context context = (Context) ((a_2) this.thirdProvider).get();
                return new ConfigRepository(faceConfigRepository, staffListRepository, context);
            default:
                // The module is only null-checked here and takes no part in building the store.
                AppModule module = (AppModule) this.thirdProvider;
                Context context2 = (Context) this.firstProvider.get();
                Gson gson = (Gson) this.secondProvider.get();
                Objects.requireNonNull(module);
                x2.b_2.q(context2, "context");
                x2.b_2.q(gson, "gson");
                return new AnalyticsStore(context2, gson);
        }
    }
}
