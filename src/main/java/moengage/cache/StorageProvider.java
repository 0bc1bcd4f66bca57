/*
 * Keeps one process-wide StorageProvider and lazily creates one shared storage object through
 * StorageFactory. Both lazy values use double-checked locking on the StorageProvider class: the
 * first caller builds the value, and later callers reuse it without entering the lock.
 */
package moengage.cache;

import android.content.Context;

import java.util.HashSet;

import analytics.AppMeta;
import kotlin.jvm.internal.Intrinsics;

public final class StorageProvider {
    public static StorageProvider instance;
    public static final InstanceHolder holder = new InstanceHolder();
    public AppMeta storage;
    public final HashSet listeners = new HashSet<>();

    /**
     * The context passed on the first call decides the storage. Later calls return the cached
     * object whatever context they pass.
     */
    public final AppMeta getStorage(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppMeta storage = this.storage;
        if (storage == null) {
            synchronized (StorageProvider.class) {
                // The field is read again inside the lock, so two threads racing past the first
                // null check cannot both create storage.
                storage = this.storage;
                if (storage == null) {
                    storage = StorageFactory.createStorage(context);
                    this.storage = storage;
                }
            }
        }

        return storage;
    }

    /**
     * Delegates to the static holder, which creates the single instance on the first call.
     */
    public static final StorageProvider getInstance() {
        return holder.getInstance();
    }

    public static final class InstanceHolder {
        public final StorageProvider getInstance() {
            StorageProvider current = instance;
            if (current == null) {
                synchronized (StorageProvider.class) {
                    current = instance;
                    if (current == null) {
                        current = new StorageProvider();
                        instance = current;
                    }
                }
            }
            return current;
        }

    }
}
