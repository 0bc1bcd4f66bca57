/*
 * Stand-in for the marketing SDK's global in-app pacing: the minimum gap between two in-apps, when
 * the last one was shown, and the device time of the check (ms).
 */
package app.inapp.model;

public final class GlobalDelayState {
    public final long globalDelay;
    public final long lastShowTime;
    public final long currentDeviceTime;

    public GlobalDelayState(long globalDelay, long lastShowTime, long currentDeviceTime) {
        this.globalDelay = globalDelay;
        this.lastShowTime = lastShowTime;
        this.currentDeviceTime = currentDeviceTime;
    }
}
