/*
 * Stand-in for the marketing SDK's PushConfig (part of its AppConfig); the project reads none of its
 * settings, so it only prints.
 */
package app.config;

public final class PushConfig {
    @Override
    public String toString() {
        return "PushConfig{}";
    }
}
