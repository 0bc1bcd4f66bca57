// Stand-in for MoEngage's notification configuration (com.moengage:moe-android-sdk, not served
// here): the small and large notification icons.
package com.moengage.core.config;

public final class NotificationConfig {
    public final int smallIcon;
    public final int largeIcon;

    public NotificationConfig(int smallIcon, int largeIcon) {
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
    }
}
