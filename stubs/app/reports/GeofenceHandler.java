/*
 * Stand-in for the marketing SDK's geofence module interface, which its core loads by name when
 * the module is present (it is not in this app).
 */
package app.reports;

public interface GeofenceHandler {
}
