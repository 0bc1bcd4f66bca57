/*
 * Immutable request value for a config call. It wraps an SdkInfo base request, which it passes to
 * the SdkInfo superclass constructor and also keeps in its own field, next to an encryption flag.
 * equals, hashCode and toString are built from only those two fields, so two requests with equal
 * base requests and the same flag compare equal.
 */
package app.api;

import analytics.SdkInfo;


import kotlin.jvm.internal.Intrinsics;

public final class ConfigApiRequest extends SdkInfo {
    public final SdkInfo baseRequest;
    public final boolean isEncryptionEnabled;

    public ConfigApiRequest(SdkInfo sdkInfo) {
        super(sdkInfo);
        Intrinsics.checkNotNullParameter(sdkInfo, "baseRequest");
        this.baseRequest = sdkInfo;
        // The only constructor sets the flag to false, so every instance built here reports
        // encryption as off.
        this.isEncryptionEnabled = false;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConfigApiRequest) {
                ConfigApiRequest configApiRequest = (ConfigApiRequest) obj;
                if (Intrinsics.areEqual(this.baseRequest, configApiRequest.baseRequest) && this.isEncryptionEnabled == configApiRequest.isEncryptionEnabled) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        SdkInfo sdkInfo = this.baseRequest;
        int hashCode = (sdkInfo != null ? sdkInfo.hashCode() : 0) * 31;
        boolean encryptionEnabled = this.isEncryptionEnabled;
        if (encryptionEnabled) {
            encryptionEnabled = true;
        }
        return hashCode + (encryptionEnabled ? 1 : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ConfigApiRequest(baseRequest=");
        builder.append(this.baseRequest);
        builder.append(", isEncryptionEnabled=");
        builder.append(this.isEncryptionEnabled);
        builder.append(")");
        return builder.toString();
    }
}
