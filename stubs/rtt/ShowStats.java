/*
 * Stand-in for the marketing SDK's show statistics of a real-time campaign. Kotlin callers use
 * lastShownTime/shownCount for the same two values.
 */
package rtt;

public final class ShowStats {
    public long lastShowTime;
    public long showCount;

    public ShowStats(long lastShowTime, long showCount) {
        this.lastShowTime = lastShowTime;
        this.showCount = showCount;
    }

    public long getLastShownTime() {
        return lastShowTime;
    }

    public void setLastShownTime(long time) {
        lastShowTime = time;
    }

    public long getShownCount() {
        return showCount;
    }

    public void setShownCount(long count) {
        showCount = count;
    }
}
