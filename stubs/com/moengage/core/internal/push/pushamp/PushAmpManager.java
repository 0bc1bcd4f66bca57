/*
 * Stand-in for the marketing SDK's link from its core to the PushAmp module.
 */
package com.moengage.core.internal.push.pushamp;

import android.content.Context;

public final class PushAmpManager {
    private static final PushAmpManager INSTANCE = new PushAmpManager();

    public static PushAmpManager getInstance() {
        return INSTANCE;
    }

    /** Logout: the PushAmp sync time is forgotten, so the next user's fetch starts afresh. */
    public void onLogout(Context context) {
        context.getSharedPreferences("pref_moe_pushamp", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
