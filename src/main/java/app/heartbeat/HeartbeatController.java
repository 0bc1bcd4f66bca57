/*
 * Reports which once-a-day heartbeats are due for a tag by checking two keys in shared storage:
 * the tag itself and a common "fire-global" key. Each check also stamps a due key with the current
 * time, so a repeat call on the same day returns 1.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HeartbeatController implements HeartbeatSource {
    public static final int DEFAULT_CODE = 0;
    public Provider<HeartbeatStorage> heartbeatStore;

    public HeartbeatController(Context context) {
        // Lazy defers building the storage until the first get() and then returns that same
        // instance to every later call.
        heartbeatStore = new Lazy(new HeartbeatStorageFactory(context));
        final BlockingQueue queue = new LinkedBlockingQueue();
        new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, queue, HeartbeatThreadFactory.INSTANCE);
    }

    // 4: both the tag and the global heartbeat are due, 3: only global, 2: only the tag, 1: none
    @Override
    public final int getHeartbeatCode(final String tag) {
        final long now = System.currentTimeMillis();
        final boolean tagDue = this.heartbeatStore.get().recordHeartbeat(tag, now);
        final HeartbeatStorage storage = this.heartbeatStore.get();
        final boolean globalDue;
        synchronized (storage) {
            globalDue = storage.recordHeartbeat("fire-global", now);
        }
        // Example: the first call today for tag "a", after another tag already stamped the global
        // key, gives tagDue true and globalDue false, so 2.
        if (tagDue && globalDue) {
            return 4;
        }
        if (globalDue) {
            return 3;
        }
        if (tagDue) {
            return 2;
        }
        return 1;
    }
}
