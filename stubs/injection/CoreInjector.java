/*
 * Stand-in for the marketing SDK's holder of its one core repository (see
 * repository.AnalyticsComponent), created on first use.
 */
package injection;

import android.content.Context;

import app.core.AppConfig;
import local.LocalRepository;
import remote.ApiManager;
import remote.RemoteRepository;
import repository.AnalyticsComponent;

/**
 * Creates the one shared AnalyticsComponent lazily; the context and config passed after the first
 * call are ignored.
 */
public final class CoreInjector {
    public static volatile AnalyticsComponent repository;

    private CoreInjector() {
    }

    public static AnalyticsComponent getComponent(Context context, AppConfig config) {
        AnalyticsComponent current = repository;
        if (current == null) {
            synchronized (CoreInjector.class) {
                current = repository;
                if (current == null) {
                    current = new AnalyticsComponent(new RemoteRepository(new ApiManager(0)),
                            new LocalRepository(context, config), config);
                    repository = current;
                }
            }
        }
        return current;
    }
}
