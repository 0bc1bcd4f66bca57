/*
 * Four categories an Attribute can carry, or it can have none.
 */
package analytics;

public enum AttributeType {
    GENERAL,
    TIMESTAMP,
    LOCATION,
    DEVICE
}
