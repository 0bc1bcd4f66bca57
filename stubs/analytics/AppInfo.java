/*
 * Stand-in for the marketing SDK's device preferences sent with a batch: whether the user
 * turned off event tracking, in-app messages or push (flags e_t_p, in_app_p, push_p).
 */
package analytics;

public final class AppInfo {
    public final boolean eventTrackingPref;
    public final boolean inAppPref;
    public final boolean pushPref;

    public AppInfo(boolean eventTrackingPref, boolean inAppPref, boolean pushPref) {
        this.eventTrackingPref = eventTrackingPref;
        this.inAppPref = inAppPref;
        this.pushPref = pushPref;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AppInfo)) {
            return false;
        }
        AppInfo that = (AppInfo) other;
        return eventTrackingPref == that.eventTrackingPref && inAppPref == that.inAppPref && pushPref == that.pushPref;
    }

    @Override
    public int hashCode() {
        return (eventTrackingPref ? 4 : 0) + (inAppPref ? 2 : 0) + (pushPref ? 1 : 0);
    }
}
