/*
 * Stand-in for the marketing SDK's link from its core to the push modules: pushBaseHandler
 * fetches a push token, fcmHandler/miPushHandler are the token services. None is wired here
 * (no Firebase Messaging), so all stay null.
 */
package com.moengage.core.internal.push;

import android.content.Context;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    public TokenHandler pushBaseHandler;
    public Object fcmHandler;
    public Object miPushHandler;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public interface TokenHandler {
        void registerForPushToken(Context context);
    }
}
