/*
 * Hand-wired dependency graph for networking: the constructor builds memoized providers from the
 * supplied modules, and the getters pull from them. Each provider builds its value once on first
 * use and reuses it, so the plain getters return shared objects, while the two builder getters
 * return a fresh builder on every call, filled with those shared parts.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.gson.Gson;

import app.MainApplication;
import kotlin.jvm.internal.Intrinsics;

import config.AppConfig;
import config.AppConfigModule;
import app.preference.NetworkConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import db.ConverterFactoryProvider;
import db.DependentProvider;
import db.ModuleProvider;

import java.util.Objects;

import javax.inject.Provider;

import modules.AppModule;
import modules.NetworkModule;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import providers.CacheModule;
import providers.PrefsModule;

import retrofit2.Converter;
import retrofit2.Retrofit;

import session.SessionTimeoutChecker;

import settings.LegacySettingsParser;

public final class AppComponentImpl implements AppComponent
{
    /**
     * Each provider field is set once in the constructor and wrapped by DoubleCheck, so its value
     * is built on the first get() and the same object is returned afterwards.
     */
    public Provider<AppConfig> baseConfigProvider;
    public Provider<ChuckerInterceptor> chuckerProvider;
    public Provider<Cache> cacheProvider;
    public Provider<Context> contextProvider;
    public Provider<Converter.Factory> converterProvider;
    public InstanceFactory instance;
    public Provider<HttpLoggingInterceptor> loggingProvider;
    public Provider<NetworkConfig> networkConfigProvider;
    public final NetworkModule networkModule;
    public Provider<SharedPreferences> prefsProvider;
    public Provider<Gson> gsonProvider;

    public AppComponentImpl(final SessionTimeoutChecker sessionTimeoutChecker, final AppModule sharedPrefsModule, final LegacySettingsParser appConfigModule, final NetworkModule networkModule, final LegacySettingsParser loggingModule, final AppModule chuckerModule, final MainApplication instance) {
        this.networkModule = networkModule;
        // Fails at once with a NullPointerException when no application instance is given, before
        // any provider is built from it.
        Objects.requireNonNull(instance, "instance cannot be null");
        this.instance = (InstanceFactory) InstanceFactory.create(instance);
        // Order matters: contextProvider is built first because the cache, Chucker and preferences
        // providers below take it as an input, and gsonProvider likewise comes before the
        // converter and NetworkConfig providers.
        this.contextProvider = DoubleCheck.provider(new DependentProvider(sharedPrefsModule, this.instance, 0));
        this.loggingProvider = DoubleCheck.provider(new ModuleProvider(loggingModule, 1));
        this.cacheProvider = DoubleCheck.provider(new CacheModule(networkModule, this.contextProvider, 2));
        this.chuckerProvider = DoubleCheck.provider(new DependentProvider(chuckerModule, this.contextProvider, 2));
        this.baseConfigProvider = DoubleCheck.provider((Provider)AppConfigModule.AppConfigFactory.INSTANCE);
        this.gsonProvider = DoubleCheck.provider(new ModuleProvider(appConfigModule, 0));
        this.converterProvider = DoubleCheck.provider(new ConverterFactoryProvider(appConfigModule, this.gsonProvider));
        this.prefsProvider = DoubleCheck.provider(new PrefsModule(sessionTimeoutChecker, this.contextProvider, 2));
        this.networkConfigProvider = DoubleCheck.provider(new DependentProvider(this.prefsProvider, this.gsonProvider));
    }
    
    @Override
    public final AppConfig getBaseConfig() {
        return this.baseConfigProvider.get();
    }
    
    @Override
    public final Context getContext() {
        return this.contextProvider.get();
    }
    
    @Override
    public final Gson getGson() {
        return this.gsonProvider.get();
    }
    
    @Override
    public final NetworkConfig getNetworkConfig() {
        return this.networkConfigProvider.get();
    }
    
    @Override
    public final Retrofit.Builder getRetrofitBuilder() {
        final NetworkModule networkModule = this.networkModule;
        final Converter.Factory converterFactory = this.converterProvider.get();
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter((Object)converterFactory, "converterFactory");
        // A new builder per call carries only the converter factory; callers still set the base
        // URL and client before build().
        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(converterFactory);
        return builder;
    }
    
    @Override
    public final void init() {
    }
    
    @Override
    public final OkHttpClient.Builder getOkHttpBuilder() {
        final NetworkModule networkModule = this.networkModule;
        final HttpLoggingInterceptor loggingInterceptor = this.loggingProvider.get();
        final Cache cache = this.cacheProvider.get();
        final ChuckerInterceptor chuckerInterceptor = this.chuckerProvider.get();
        final AppConfig baseConfig = this.baseConfigProvider.get();
        Objects.requireNonNull(networkModule);
        // These checks throw immediately if any provider yielded null, rather than failing later
        // inside OkHttp.
        Intrinsics.checkNotNullParameter((Object)loggingInterceptor, "httpLoggingInterceptor");
        Intrinsics.checkNotNullParameter((Object)cache, "cache");
        Intrinsics.checkNotNullParameter((Object)chuckerInterceptor, "chuckerInterceptor");
        Intrinsics.checkNotNullParameter((Object)baseConfig, "baseConfig");
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The logging interceptor is an application interceptor in every build, so it runs once
        // per call even across redirects and cache hits, while Chucker below is a network
        // interceptor and sees each actual network request.
        builder.addInterceptor(loggingInterceptor);
        // Debug builds inspect traffic, other builds use the response cache
        if (baseConfig.debug) {
            builder.networkInterceptors().add(chuckerInterceptor);
        }
        else {
            builder.cache(cache);
        }
        return builder;
    }
}
