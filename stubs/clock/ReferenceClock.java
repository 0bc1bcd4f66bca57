/*
 * Stand-in for the marketing SDK's reference clock (an SDK internal that is not in the project):
 * the time source that app.session.ElapsedClock measures the device clock against.
 */
package clock;

public interface ReferenceClock {
    long nowMillis();
}
