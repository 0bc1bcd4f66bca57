// Stand-in for MoEngage's AppStatus (com.moengage:moe-android-sdk, not served here).
package com.moengage.core.model;

public enum AppStatus {
    INSTALL,
    UPDATE
}
