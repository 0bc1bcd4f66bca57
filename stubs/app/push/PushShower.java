/*
 * Stand-in for the marketing SDK's push display: it turns a push payload into a notification on
 * the SDK's channel through the project's push classes (click intent, rich content, inbox).
 */
package app.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import app.core.AppConfig;
import app.core2.AppLog;
import com.moengage.core.config.NotificationConfig;
import app.prefs.PayloadParser;
import model.InAppEventData;

import java.util.Map;

public final class PushShower {
    private static final PushShower INSTANCE = new PushShower();

    public static PushShower getInstance() {
        return INSTANCE;
    }

    public void show(Context context, Map<String, String> payload) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : payload.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        show(context, bundle);
    }

    public void showNotification(Context context, Bundle payload) {
        show(context, payload);
    }

    /** Shows the notification; returns its id, or -1 when the payload has no campaign id. */
    public int show(Context context, Bundle payload) {
        InAppEventData data = new PayloadParser().parse(payload);
        if (data.campaignId == null || data.campaignId.isEmpty()) {
            AppLog.error("PushBase_5.2.00_PushShower show() : no campaign id, not shown");
            return -1;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && !PushNotificationUtils.isChannelEnabled(context, data.channelId)) {
            manager.createNotificationChannel(new NotificationChannel(data.channelId, "General",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        int notificationId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        Intent click = PushNotificationUtils.createClickIntent(context, payload, notificationId);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationConfig icons = AppConfig.getInstance().pushConfig.notificationConfig;
        int icon = icons != null && icons.smallIcon > 0 ? icons.smallIcon : android.R.drawable.ic_dialog_info;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, data.channelId)
                .setSmallIcon(icon).setContentTitle(data.text.title).setContentText(data.text.message)
                .setSubText(data.text.summary).setContentIntent(pendingIntent).setAutoCancel(!data.isPersistent);
        if (data.isRichPush) {
            builder = new RichPushBuilder(context, data, notificationId, click).addRichContent(builder);
        }
        manager.notify(notificationId, builder.build());
        PushNotificationUtils.addNotificationToInbox(context, payload);
        return notificationId;
    }
}
