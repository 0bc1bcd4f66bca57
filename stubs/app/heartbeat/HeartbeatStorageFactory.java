/*
 * Stand-in for Firebase's provider of its heartbeat store (one per context).
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.inject.Provider;

public final class HeartbeatStorageFactory implements Provider<HeartbeatStorage> {
    private final Context context;

    public HeartbeatStorageFactory(Context context) {
        this.context = context;
    }

    @Override
    public HeartbeatStorage get() {
        synchronized (HeartbeatStorage.class) {
            if (HeartbeatStorage.instance == null) {
                HeartbeatStorage.instance = new HeartbeatStorage(context);
            }
            return HeartbeatStorage.instance;
        }
    }
}
