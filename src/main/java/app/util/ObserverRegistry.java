/*
 * Tracks a started and destroyed state and passes each transition on to every registered lifecycle
 * listener. A listener added late still gets the current state, so listeners stay in step whenever
 * they join.
 */
package app.util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

public final class ObserverRegistry implements Lifecycle {
	// Listeners are held weakly; each one is told the current state when added.
	public final Set<LifecycleListener> observers = Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
	public boolean destroyed;
	public boolean started;

	public final void destroy() {
		destroyed = true;
		// Iterating a snapshot lets a listener add or remove listeners from inside its callback
		// without breaking this loop.
		for (LifecycleListener observer : Util.getSnapshot(observers)) {
			observer.onDestroy();
		}
	}

	@Override
	public final void addListener(LifecycleListener listener) {
		observers.add(listener);
		// Destroy wins over started because destroy() never clears started, so a listener added
		// after destroy() gets only onDestroy.
		if (destroyed) {
			listener.onDestroy();
		} else if (started) {
			listener.onStart();
		} else {
			listener.onStop();
		}
	}

	public final void start() {
		started = true;
		for (LifecycleListener observer : Util.getSnapshot(observers)) {
			observer.onStart();
		}
	}

	public final void stop() {
		started = false;
		for (LifecycleListener observer : Util.getSnapshot(observers)) {
			observer.onStop();
		}
	}

	@Override
	public final void removeListener(LifecycleListener observer) {
		observers.remove(observer);
	}
}
