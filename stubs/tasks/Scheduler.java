/*
 * Stand-in for the crash reporter's system clock.
 */
package tasks;

public final class Scheduler {
    public static final Scheduler DEFAULT = new Scheduler();

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
