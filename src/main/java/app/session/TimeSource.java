/*
 * Declares one time quantity read in nanoseconds and in milliseconds; the implementers shown keep
 * the two consistent.
 */
package app.session;

public interface TimeSource {
    long remainingNanos();

    long remainingMillis();
}
