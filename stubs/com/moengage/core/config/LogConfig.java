// Stand-in for MoEngage's log configuration (com.moengage:moe-android-sdk, not served here): the
// log level (5 = verbose) and, as the SDK's AppConfig holds it, whether its logs are written
// (Java callers use the fields, Kotlin callers the isEnabled/logLevel properties).
package com.moengage.core.config;

public final class LogConfig {
    public int level;
    public boolean enabled;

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
