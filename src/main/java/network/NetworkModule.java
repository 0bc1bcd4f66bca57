package network;

import di.AppModule;

/** The module app.di2.AppComponent takes first; the same object app.config.ProviderFactory takes as its AppModule. */
public final class NetworkModule extends AppModule {
}
