// Stand-in for MoEngage's log configuration (com.moengage:moe-android-sdk, not served here): the
// log level (5 = verbose).
package com.moengage.core.config;

public final class LogConfig {
    public final int level;

    public LogConfig(int level) {
        this.level = level;
    }
}
