/*
 * Stand-in for the marketing SDK's display rules of a real-time campaign (times in ms). Kotlin
 * callers read the show delay and the offline flag as delay.delayMillis / delay.offlineEnabled.
 */
package rtt;

public final class DisplayRules {
    public final long maxCount;
    public final long delayBeforeShowing;
    public final long minimumDelay;
    public final boolean shouldShowOffline;
    public final long maxSyncDelayTime;
    public final long priority;
    public final boolean shouldIgnoreDnd;

    public DisplayRules(long maxCount, long delayBeforeShowing, long minimumDelay, boolean shouldShowOffline,
            long maxSyncDelayTime, long priority, boolean shouldIgnoreDnd) {
        this.maxCount = maxCount;
        this.delayBeforeShowing = delayBeforeShowing;
        this.minimumDelay = minimumDelay;
        this.shouldShowOffline = shouldShowOffline;
        this.maxSyncDelayTime = maxSyncDelayTime;
        this.priority = priority;
        this.shouldIgnoreDnd = shouldIgnoreDnd;
    }

    public long getDelayMillis() {
        return delayBeforeShowing;
    }

    public boolean getOfflineEnabled() {
        return shouldShowOffline;
    }
}
