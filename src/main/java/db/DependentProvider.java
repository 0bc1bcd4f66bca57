/*
 * get switches on id. Id 0 returns first's product as a Context, id 1 builds a NetworkConfig from
 * first and second, and any other id builds a Chucker interceptor from the Context that first
 * supplies. Only the three-argument constructor can set an id other than 1.
 */
package db;

import android.content.Context;
import android.content.SharedPreferences;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import app.preference.NetworkConfig;

/**
 * Provider of app.network.AppComponentImpl with one product per id: 0 the application as Context, 2 the Chucker
 * interceptor; the two-provider form builds the NetworkConfig over the preferences and Gson.
 */
public final class DependentProvider implements Provider {
    public final int id;
    public final Object module;
    public final Provider first;
    public final Provider second;

    public DependentProvider(Object module, Provider first, int id) {
        this.id = id;
        this.module = module;
        this.first = first;
        this.second = null;
    }

    /**
     * This constructor always sets id 1 and a null module. Case 1 never checks module, so that
     * null does not fail.
     */
    public DependentProvider(Provider first, Provider second) {
        this.id = 1;
        this.module = null;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                Objects.requireNonNull(module);
                // The cast only narrows the type, and first's product is returned unchanged.
                return (Context) first.get();
            case 1:
                return new NetworkConfig((SharedPreferences) first.get(), (Gson) second.get());
            default:
                Objects.requireNonNull(module);
                // Every id other than 0 and 1 reaches this branch. Each call builds a new
                // interceptor.
                return new ChuckerInterceptor.Builder((Context) first.get()).build();
        }
    }
}
