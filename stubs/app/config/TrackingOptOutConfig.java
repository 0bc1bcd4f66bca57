/*
 * Stand-in for the marketing SDK's tracking opt-out settings (part of its AppConfig): which kinds
 * of data are opted out, and the activities whose starts are not tracked.
 */
package app.config;

import java.util.HashSet;
import java.util.Set;

public final class TrackingOptOutConfig {
    public boolean analytics;
    public boolean push;
    public boolean attributes;
    public Set<String> activities = new HashSet<>();

    @Override
    public String toString() {
        return "TrackingOptOutConfig{analytics=" + analytics + ", push=" + push + ", attributes=" + attributes
                + ", activities=" + activities + "}";
    }
}
