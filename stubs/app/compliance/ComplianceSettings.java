/*
 * Stand-in for the marketing SDK's compliance settings that its data-clearing job is built with.
 */
package app.compliance;

public final class ComplianceSettings {
}
