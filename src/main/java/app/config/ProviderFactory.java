/*
 * One Provider class serves two bindings, and the constructor used picks which one. With id 0 it
 * builds a ConfigRepository from the face config, staff list and context providers, and with id 1
 * it builds an AnalyticsStore from context and Gson. The three slots change meaning with id:
 * thirdProvider holds a Provider in case 0 but the AppModule itself in case 1.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Objects;

import app.analytics.AnalyticsStore;

import di.AppModule;

import javax.inject.Provider;

import staff.coroutines.StaffListRepository;

public final class ProviderFactory implements Provider {
    public final int id;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Object thirdProvider;

    public ProviderFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        this.id = 0;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public ProviderFactory(AppModule module, Provider contextProvider, Provider gsonProvider) {
        this.id = 1;
        this.thirdProvider = module;
        this.firstProvider = contextProvider;
        this.secondProvider = gsonProvider;
    }

    @Override
    public final Object get() {
        // Any id other than 0 goes to the AnalyticsStore branch, and the constructors only ever
        // set 0 or 1.
        switch (this.id) {
            case 0:
                FaceConfigRepository faceConfigRepository = (FaceConfigRepository) this.firstProvider.get();
                StaffListRepository staffListRepository = (StaffListRepository) this.secondProvider.get();
                Context context = (Context) ((Provider) this.thirdProvider).get();
                return new ConfigRepository(faceConfigRepository, staffListRepository, context);
            default:
                AppModule module = (AppModule) this.thirdProvider;
                Context context2 = (Context) this.firstProvider.get();
                Gson gson = (Gson) this.secondProvider.get();
                // The module is only null-checked here and never called, because the store is
                // built straight from the context and Gson.
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(context2, "context");
                Intrinsics.checkNotNullParameter(gson, "gson");
                return new AnalyticsStore(context2, gson);
        }
    }
}
