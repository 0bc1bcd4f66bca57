// Stand-in for MoEngage's notification configuration (com.moengage:moe-android-sdk, not served
// here): the small and large notification icons and the notification tone (a sound's name).
package com.moengage.core.config;

public final class NotificationConfig {
    public final int smallIcon;
    public final int largeIcon;
    public String tone;

    public NotificationConfig(int smallIcon, int largeIcon) {
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
    }
}
