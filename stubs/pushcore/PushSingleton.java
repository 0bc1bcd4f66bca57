/*
 * Stand-in for the marketing SDK's push module entry: it tells its payloads from others' and
 * holds the push callback.
 */
package pushcore;

import android.os.Bundle;

public final class PushSingleton {
    private static final PushSingleton INSTANCE = new PushSingleton();
    public PushMessageListener listener = new PushMessageListener();

    public static PushSingleton getInstance() {
        return INSTANCE;
    }

    public boolean isPushPayload(Bundle bundle) {
        return bundle != null && "moengage".equals(bundle.getString("push_from"));
    }
}
