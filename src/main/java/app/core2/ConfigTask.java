package app.core2;

import android.content.Context;

import app.analytics.AnalyticsComponent;
import app.analytics.local.LocalSource;
import app.analytics.remote.RemoteClient;
import app.analytics.remote.RemoteSource;
import app.core.AppConfig;

import java.util.List;

import moengage.cache.Cancelled;

public final class ConfigTask implements Runnable {

    public final Context context;

    public final List events;

    public ConfigTask(Context context, List events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public final void run() {
        // Any exception from building or processing is swallowed, so a failing batch reports
        // nothing.
        try {
            Context context = this.context;
            AppConfig config = AppConfig.getInstance();
            // Double-checked lazy creation locked on Cancelled.class, so concurrent tasks share
            // one AnalyticsComponent instance.
            AnalyticsComponent component = Cancelled.component;
            if (component == null) {
                synchronized (Cancelled.class) {
                    component = Cancelled.component;
                    if (component == null) {
                        component = new AnalyticsComponent(new RemoteSource(new RemoteClient(0)), new LocalSource(context, config), config);
                    }
                    Cancelled.component = component;
                }
            }
            component.process(events);
        } catch (Exception ignored) {
        }
    }
}
