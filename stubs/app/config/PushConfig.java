/*
 * Stand-in for the marketing SDK's PushConfig (part of its AppConfig): the notification icons the
 * app configured (MoEngage.initialise sets them; the push display reads the small icon).
 */
package app.config;

import com.moengage.core.config.NotificationConfig;

public final class PushConfig {
    public NotificationConfig notificationConfig;

    @Override
    public String toString() {
        return "PushConfig{notificationConfig=" + notificationConfig + "}";
    }
}
