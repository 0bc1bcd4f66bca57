/*
 * Stand-in for the marketing SDK's real-time trigger service that a scheduled alarm starts: it
 * shows the stored campaign's notification through the project's ReportsBatchHelper.
 */
package com.moengage.rtt.internal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.reports.ReportsBatchHelper;

public class RttReceiver extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "MOE_ACTION_SHOW_NOTIFICATION".equals(intent.getAction())) {
            new ReportsBatchHelper(4).showStoredNotification(this, intent.getStringExtra("MOE_CAMPAIGN_ID"),
                    intent.getStringExtra("MOE_NOTIFICATION_PAYLOAD"), intent.getBooleanExtra("isOffline", false));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
