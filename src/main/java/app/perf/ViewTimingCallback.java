/*
 * Adds no members to TrackingStrategy; it only gives implementers a separate type.
 */
package app.perf;

import tracking.TrackingStrategy;

public interface ViewTimingCallback extends TrackingStrategy {
}
