/*
 * Stand-in for the marketing SDK's session expiry rule: a session ends once it has been inactive
 * for longer than the configured duration.
 */
package sessions;

public final class SessionTimeoutChecker {
    public boolean hasSessionExpired(long lastInteractionTime, long inactiveDuration, long now) {
        return lastInteractionTime + inactiveDuration < now;
    }
}
