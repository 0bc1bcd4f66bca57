/*
 * Stand-in for the marketing SDK's do-not-disturb window of real-time notifications, as hhmm in
 * GMT (-1 when unset).
 */
package rtt;

public final class DndTime {
    public final long start;
    public final long end;

    public DndTime(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
