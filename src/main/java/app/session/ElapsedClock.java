/*
 * Adapts a ReferenceClock to TimeSource by reporting how far that clock differs from the device
 * wall clock.
 */
package app.session;

import clock.ReferenceClock;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class ElapsedClock implements TimeSource {
    public final ReferenceClock clock;

    // Offset between the reference clock and the device clock.
    @Override
    public final long remainingMillis() {
        // Positive when the reference clock is ahead; for example, a reference of 10500 ms against
        // a device time of 10000 ms gives 500.
        return this.clock.nowMillis() - System.currentTimeMillis();
    }

    public ElapsedClock(ReferenceClock clock) {
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.clock = clock;
    }

    @Override
    public final long remainingNanos() {
        // Converts a millisecond offset, so precision stays in whole milliseconds.
        return TimeUnit.MILLISECONDS.toNanos(remainingMillis());
    }
}
