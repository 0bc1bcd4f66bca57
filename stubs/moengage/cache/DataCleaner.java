/*
 * Stand-in for the marketing SDK's clearing of its module stores (in-app, real-time triggers,
 * notification inbox, PushAmp) when the user's data is to be deleted.
 */
package moengage.cache;

import android.content.Context;

import app.core.AppConfig;
import app.inapp.action.InAppControllerHolder;
import app.rtt.SdkInstances;

public final class DataCleaner {
    private final Context context;

    private DataCleaner(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DataCleaner getInstance(Context context) {
        return new DataCleaner(context);
    }

    public void clearAll() {
        InAppControllerHolder.getController(context, AppConfig.getInstance()).clearCache();
        SdkInstances.getRepository(context).clearCache();
        context.getSharedPreferences("pref_moe_inbox", Context.MODE_PRIVATE).edit().clear().apply();
        context.getSharedPreferences("pref_moe_pushamp", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
