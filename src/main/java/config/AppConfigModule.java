/*
 * Supplies AppConfig through a singleton enum factory. Each get builds a new AppConfig from the
 * current value of debugMode.
 */
package config;

import javax.inject.Provider;

/** Binding of the build settings for app.network.AppComponentImpl. */
public final class AppConfigModule {
    private AppConfigModule() {
    }

    public enum AppConfigFactory implements Provider<AppConfig> {
        INSTANCE;

        @Override
        public AppConfig get() {
            return new AppConfig(AppConfig.debugMode);
        }
    }
}
