/*
 * Runnable that hands a list of events to the shared AnalyticsComponent. The component is built on
 * first use from a RemoteRepository, a LocalRepository over the task's context and config, and the
 * AppConfig singleton.
 */
package app.core2;

import android.content.Context;

import repository.AnalyticsComponent;
import local.LocalRepository;
import remote.ApiManager;
import remote.RemoteRepository;
import app.core.AppConfig;

import java.util.List;

import injection.CoreInjector;

public final class ConfigTask implements Runnable {

    public final Context context;

    /**
     * Raw list passed unchanged to process; its element type is not checked here.
     */
    public final List events;

    public ConfigTask(Context context, List events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public final void run() {
        // Any failure, including one while building the component, is swallowed, and the events
        // are then not processed.
        try {
            Context context = this.context;
            AppConfig config = AppConfig.getInstance();
            // Double-checked lazy creation locked on CoreInjector.class, so concurrent tasks share
            // one AnalyticsComponent instance.
            AnalyticsComponent component = CoreInjector.repository;
            if (component == null) {
                synchronized (CoreInjector.class) {
                    component = CoreInjector.repository;
                    if (component == null) {
                        component = new AnalyticsComponent(new RemoteRepository(new ApiManager(0)), new LocalRepository(context, config), config);
                    }
                    CoreInjector.repository = component;
                }
            }
            component.process(events);
        } catch (Exception ignored) {
        }
    }
}
