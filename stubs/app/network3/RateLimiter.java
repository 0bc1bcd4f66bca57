/*
 * Stand-in for the crash reporter's clock-based rate limiter (the clock it reads).
 */
package app.network3;

public final class RateLimiter {
    public final Object clock;

    public RateLimiter(Object clock) {
        this.clock = clock;
    }
}
