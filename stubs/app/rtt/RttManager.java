/*
 * Stand-in for the marketing SDK's link from its core to the real-time trigger module
 * (rttHandler, null when the module is absent; here the module is present).
 */
package app.rtt;

import android.content.Context;

public final class RttManager {
    private static final RttManager INSTANCE = new RttManager();
    public final Handler rttHandler = new Handler();

    public static RttManager getInstance() {
        return INSTANCE;
    }

    public static final class Handler {
        /** Logout: the trigger campaigns synced for the user are dropped. */
        public void onLogout(Context context) {
            SdkInstances.getRepository(context).clearCache();
        }
    }
}
