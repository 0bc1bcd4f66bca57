/*
 * Stand-in for the marketing SDK's InAppConfig (part of its AppConfig); the project reads none of its
 * settings, so it only prints.
 */
package app.config;

public final class InAppConfig {
    @Override
    public String toString() {
        return "InAppConfig{}";
    }
}
