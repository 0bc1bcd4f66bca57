/*
 * Stand-in for the marketing SDK's PushConfig (part of its AppConfig): the notification icons the
 * app configured and its FCM setting (the app's start-up in app.analytics.AnalyticsTracker sets
 * them; the push display reads the small icon).
 */
package app.config;

import com.moengage.core.config.FcmConfig;
import com.moengage.core.config.NotificationConfig;

public final class PushConfig {
    public NotificationConfig notificationConfig;
    public FcmConfig fcm;

    @Override
    public String toString() {
        return "PushConfig{notificationConfig=" + notificationConfig + ", fcm=" + fcm + "}";
    }
}
