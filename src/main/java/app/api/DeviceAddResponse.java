/*
 * Outcome of a device-add call: a success flag plus an optional TokenState. The no-argument
 * constructor gives a failed result with no token, and the two-argument one takes both values as
 * given.
 */
package app.api;

import analytics.TokenState;


import kotlin.jvm.internal.Intrinsics;

public final class DeviceAddResponse {
    public final boolean isSuccess;
    public final TokenState tokenState;

    public DeviceAddResponse() {
        this.isSuccess = false;
        this.tokenState = null;
    }

    /**
     * Nothing ties the two values together, so a success may carry a null token and a failure may
     * carry one.
     */
    public DeviceAddResponse(boolean success, TokenState tokenState2) {
        this.isSuccess = success;
        this.tokenState = tokenState2;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeviceAddResponse) {
                DeviceAddResponse deviceAddResponse = (DeviceAddResponse) obj;
                if (this.isSuccess == deviceAddResponse.isSuccess && Intrinsics.areEqual(this.tokenState, deviceAddResponse.tokenState)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        boolean success = this.isSuccess;
        if (success) {
            success = true;
        }
        int successHash = success ? 1 : 0;
        // A failed response with no token hashes to 0, and a success with no token hashes to 31.
        int hashCode = successHash * 31;
        TokenState tokenState2 = this.tokenState;
        return hashCode + (tokenState2 != null ? tokenState2.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("DeviceAddResponse(isSuccess=");
        builder.append(this.isSuccess);
        builder.append(", tokenState=");
        builder.append(this.tokenState);
        builder.append(")");
        return builder.toString();
    }
}
