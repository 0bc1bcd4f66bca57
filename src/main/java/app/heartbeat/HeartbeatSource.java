/*
 * Contract for reporting, as a code, which daily heartbeats a tag has due.
 */
package app.heartbeat;

public interface HeartbeatSource
{
    int getHeartbeatCode(final String tag);
}
