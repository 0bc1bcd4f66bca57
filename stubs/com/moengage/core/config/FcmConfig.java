// Stand-in for MoEngage's FCM push configuration (com.moengage:moe-android-sdk, not served here): whether
// the SDK registers for FCM push tokens itself. Part of the push config the SDK prints.
package com.moengage.core.config;

public final class FcmConfig {
    public final boolean isRegistrationEnabled;

    public FcmConfig(boolean isRegistrationEnabled) {
        this.isRegistrationEnabled = isRegistrationEnabled;
    }

    @Override
    public String toString() {
        return "FcmConfig{isRegistrationEnabled=" + isRegistrationEnabled + "}";
    }
}
