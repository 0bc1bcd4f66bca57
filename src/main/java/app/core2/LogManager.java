/*
 * Process-wide singleton that owns a single-thread executor and an optional LogSession, and
 * registers itself with ListenerRegistry when constructed so it receives app-background events.
 * createSession builds the session at most once, gives it the executor and adds it to AppLog's
 * loggers. After that, onAppBackground forwards to the session; before it, onAppBackground does
 * nothing.
 */
package app.core2;

import android.content.Context;

import app.campaign.FeatureFlags;
import app.core.ListenerRegistry;
import app.listener.AppLifecycleListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LogManager implements AppLifecycleListener {

    public final String tag;

    /**
     * Volatile so that the double-checked getInstance never hands out a partly built instance.
     */
    public static volatile LogManager instance;

    public final ExecutorService executor;

    public AndroidLogger printer;

    public LogSession session;

    public LogManager() {
        ListenerRegistry registry = ListenerRegistry.instance;
        if (registry == null) {
            synchronized (ListenerRegistry.class) {
                registry = ListenerRegistry.instance;
                if (registry == null) {
                    registry = new ListenerRegistry();
                }
                ListenerRegistry.instance = registry;
            }
        }
        registry.addListener(this);
        tag = "Core_LogManager";
        // Single-threaded, so tasks submitted to it run one at a time in submission order.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public final void onAppBackground(Context context) {
        try {
            LogSession session = this.session;
            if (session != null) {
                session.onBackground();
            }
        } catch (Exception e) {
            // A session failure while going to the background is logged, not rethrown.
            AppLog.errorWithThrowable(tag + " onAppBackground() : ", e);
        }
    }

    public static LogManager getInstance() {
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    instance = new LogManager();
                }
            }
        }
        return instance;
    }

    /** Starts writing the SDK's log lines to a file (remote logging enabled by the config). */
    public final void createSession(Context context, FeatureFlags flags) {
        if (session == null) {
            session = new LogSession(context, executor);
            AppLog.logger.loggers.add(session);
        }
    }
}
