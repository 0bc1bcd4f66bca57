/*
 * Stand-in for the marketing SDK's log settings (part of its AppConfig): whether its log lines are
 * written and up to which level (LogLevels numbering). Java callers use the fields, Kotlin callers
 * the isEnabled/logLevel properties.
 */
package app.config;

public final class LogConfig {
    public boolean enabled;
    public int level;

    public LogConfig(int level) {
        this.level = level;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getLogLevel() {
        return level;
    }

    public void setLogLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return "LogConfig{level=" + level + ", enabled=" + enabled + "}";
    }
}
