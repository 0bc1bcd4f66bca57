/*
 * Stand-in for the marketing SDK's CardConfig (part of its AppConfig); the project reads none of its
 * settings, so it only prints.
 */
package app.config;

public final class CardConfig {
    @Override
    public String toString() {
        return "CardConfig{}";
    }
}
