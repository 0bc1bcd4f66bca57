/*
 * Stand-in for the marketing SDK's DataSyncConfig (part of its AppConfig); the project reads none of its
 * settings, so it only prints.
 */
package app.config;

public final class DataSyncConfig {
    @Override
    public String toString() {
        return "DataSyncConfig{}";
    }
}
