/*
 * Request for a device-add call that pairs an SdkInfo base request with a request id and a
 * DeviceAddPayload. The base request is handed to the SdkInfo superclass constructor and is also
 * kept as a field. equals, hashCode and toString use the three fields of this class.
 */
package app.api;

import analytics.SdkInfo;


import kotlin.jvm.internal.Intrinsics;

public final class DeviceAddRequest extends SdkInfo {
    public final SdkInfo baseRequest;
    public final DeviceAddPayload deviceAddPayload;
    public final String requestId;

    /**
     * Only baseRequest is checked for null. requestId and the payload may be null, and the
     * null-safe comparisons and hashing below allow for that.
     */
    public DeviceAddRequest(SdkInfo sdkInfo, String str, DeviceAddPayload deviceAddPayload2) {
        super(sdkInfo);
        Intrinsics.checkNotNullParameter(sdkInfo, "baseRequest");
        this.baseRequest = sdkInfo;
        this.requestId = str;
        this.deviceAddPayload = deviceAddPayload2;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeviceAddRequest) {
                DeviceAddRequest deviceAddRequest = (DeviceAddRequest) obj;
                if (Intrinsics.areEqual(this.baseRequest, deviceAddRequest.baseRequest) && Intrinsics.areEqual(this.requestId, deviceAddRequest.requestId) && Intrinsics.areEqual(this.deviceAddPayload, deviceAddRequest.deviceAddPayload)) {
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
        int payloadHash = 0;
        // The hash is (base * 31 + requestId) * 31 + payload, with 0 for any null field. For
        // example, hashes 2, null and 5 give 62 * 31 + 5 = 1927.
        int hashCode = (sdkInfo != null ? sdkInfo.hashCode() : 0) * 31;
        String str = this.requestId;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        DeviceAddPayload deviceAddPayload2 = this.deviceAddPayload;
        if (deviceAddPayload2 != null) {
            payloadHash = deviceAddPayload2.hashCode();
        }
        return hashCode2 + payloadHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("DeviceAddRequest(baseRequest=");
        builder.append(this.baseRequest);
        builder.append(", requestId=");
        builder.append(this.requestId);
        builder.append(", deviceAddPayload=");
        builder.append(this.deviceAddPayload);
        builder.append(")");
        return builder.toString();
    }
}
