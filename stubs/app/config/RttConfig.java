/*
 * Stand-in for the marketing SDK's RttConfig (part of its AppConfig); the project reads none of its
 * settings, so it only prints.
 */
package app.config;

public final class RttConfig {
    @Override
    public String toString() {
        return "RttConfig{}";
    }
}
