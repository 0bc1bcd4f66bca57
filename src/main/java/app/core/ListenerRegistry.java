/*
 * Keeps one shared, lazily created registry that holds sets of sync observers and app lifecycle
 * listeners. Callers reach it through getInstance, which delegates to a nested holder.
 */
package app.core;

import java.util.HashSet;
import app.listener.AppLifecycleListener;
import app.listener.SyncObserver;

public final class ListenerRegistry {
    public static volatile ListenerRegistry instance;
    public final HashSet<SyncObserver> observers = new HashSet<>();
    public final HashSet<AppLifecycleListener> listeners = new HashSet<>();
    public static final InstanceHolder holder = new InstanceHolder();

    public static final class InstanceHolder {
        /**
         * Double-checked locking on the class object, together with the volatile field, creates
         * the registry at most once.
         */
        public final ListenerRegistry get() {
            if (ListenerRegistry.instance == null) {
                synchronized (ListenerRegistry.class) {
                    if (ListenerRegistry.instance == null) {
                        ListenerRegistry.instance = new ListenerRegistry();
                    }
                }
            }
            ListenerRegistry listenerRegistry = ListenerRegistry.instance;
            return listenerRegistry;
        }
    }

    public static final ListenerRegistry getInstance() {
        return holder.get();
    }

    public final void addListener(AppLifecycleListener appLifecycleListener) {
        // Because the set is a HashSet, adding a listener that is already present by equals and
        // hashCode leaves the set unchanged.
        this.listeners.add(appLifecycleListener);
    }
}
