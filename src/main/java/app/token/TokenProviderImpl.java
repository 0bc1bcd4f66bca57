/*
 * Implements TokenProvider on top of the shared AnalyticsComponent. saveToken writes through its
 * local repository, getConfig returns its feature status, getFcmToken reads the FCM token from its
 * push tokens, and isEnabled reads the SDK status flag.
 */
package app.token;

import android.content.Context;

import injection.CoreInjector;
import app.core.AppConfig;
import app.feature.FeatureStatus;
import local.LocalRepository;
import remote.ApiManager;
import remote.RemoteRepository;
import repository.AnalyticsComponent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each method finds the process-wide CoreInjector.repository the same way. Whichever method
 * runs first builds it with this instance's context and config. Later calls reuse that instance,
 * even if it was built from another provider's config.
 */
public final class TokenProviderImpl implements TokenProvider {
    /**
     * The config is not checked in the constructor. A null config fails on the first method call
     * instead, through the checkNotNullParameter in each method.
     */
    public final AppConfig config;
    public final Context context;

    public TokenProviderImpl(Context context, AppConfig appConfig) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.config = appConfig;
    }

    @Override
    public final void saveToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Context context = this.context;
        AppConfig config = this.config;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        // Lazily create the shared repository (double-checked locking)
        AnalyticsComponent repository = CoreInjector.repository;
        if (repository == null) {
            synchronized (CoreInjector.class) {
                repository = CoreInjector.repository;
                if (repository == null) {
                    repository = new AnalyticsComponent(new RemoteRepository(new ApiManager(0)), new LocalRepository(context, config), config);
                }
                CoreInjector.repository = repository;
            }
        }
        // The token is stored locally only; nothing here sends it to the remote repository.
        repository.localRepository.storePushToken(token);
    }

    @Override
    public final FeatureStatus getConfig() {
        Context context = this.context;
        AppConfig config = this.config;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        AnalyticsComponent repository = CoreInjector.repository;
        if (repository == null) {
            synchronized (CoreInjector.class) {
                repository = CoreInjector.repository;
                if (repository == null) {
                    repository = new AnalyticsComponent(new RemoteRepository(new ApiManager(0)), new LocalRepository(context, config), config);
                }
                CoreInjector.repository = repository;
            }
        }
        return repository.getFeatureStatus();
    }

    @Override
    public final String getFcmToken() {
        Context context = this.context;
        AppConfig config = this.config;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        AnalyticsComponent repository = CoreInjector.repository;
        if (repository == null) {
            synchronized (CoreInjector.class) {
                repository = CoreInjector.repository;
                if (repository == null) {
                    repository = new AnalyticsComponent(new RemoteRepository(new ApiManager(0)), new LocalRepository(context, config), config);
                }
                CoreInjector.repository = repository;
            }
        }
        // The token is cast to String and then checked, so a missing token throws here instead of
        // returning null.
        String fcmToken = (String) repository.getPushTokens().fcmToken;
        Intrinsics.checkNotNullExpressionValue(fcmToken, "StorageProvider.getRepos\u2026.getPushTokens().fcmToken");
        return fcmToken;
    }

    @Override
    public final boolean isEnabled() {
        Context context = this.context;
        AppConfig config = this.config;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        AnalyticsComponent repository = CoreInjector.repository;
        if (repository == null) {
            synchronized (CoreInjector.class) {
                repository = CoreInjector.repository;
                if (repository == null) {
                    repository = new AnalyticsComponent(new RemoteRepository(new ApiManager(0)), new LocalRepository(context, config), config);
                }
                CoreInjector.repository = repository;
            }
        }
        // Gives the sdkEnabled flag from the stored SDK status.
        return repository.getSdkStatus().sdkEnabled;
    }
}
