/*
 * Request for a report-add call that joins an SdkInfo base request, a request id, a
 * ReportAddPayload and a flag for sending it to the test server. The base request goes to the
 * SdkInfo superclass constructor and is also kept as a field. equals, hashCode and toString cover
 * all four fields in the order base, id, payload, flag.
 */
package app.api;

import analytics.SdkInfo;


import kotlin.jvm.internal.Intrinsics;

public final class ReportAddRequest extends SdkInfo {
    public final SdkInfo baseRequest;
    public final ReportAddPayload reportAddPayload;
    public final String requestId;
    public final boolean shouldSendRequestToTestServer;

    /**
     * baseRequest and requestId are null-checked and throw on null; the payload is stored
     * unchecked and may be null.
     */
    public ReportAddRequest(SdkInfo sdkInfo, String str, ReportAddPayload reportAddPayload2, boolean sendToTestServer) {
        super(sdkInfo);
        Intrinsics.checkNotNullParameter(sdkInfo, "baseRequest");
        Intrinsics.checkNotNullParameter(str, "requestId");
        this.baseRequest = sdkInfo;
        this.requestId = str;
        this.reportAddPayload = reportAddPayload2;
        this.shouldSendRequestToTestServer = sendToTestServer;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ReportAddRequest) {
                ReportAddRequest reportAddRequest = (ReportAddRequest) obj;
                // The test-server flag takes part in equality, so two requests that differ only in
                // that flag are unequal.
                if (Intrinsics.areEqual(this.baseRequest, reportAddRequest.baseRequest) && Intrinsics.areEqual(this.requestId, reportAddRequest.requestId) && Intrinsics.areEqual(this.reportAddPayload, reportAddRequest.reportAddPayload) && this.shouldSendRequestToTestServer == reportAddRequest.shouldSendRequestToTestServer) {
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
        // The hash folds base, id, payload and flag with a factor of 31 at each step. For hashes
        // 1, 2, null and a true flag: ((1 * 31 + 2) * 31 + 0) * 31 + 1 = 31714.
        int hashCode = (sdkInfo != null ? sdkInfo.hashCode() : 0) * 31;
        String str = this.requestId;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        ReportAddPayload reportAddPayload2 = this.reportAddPayload;
        if (reportAddPayload2 != null) {
            payloadHash = reportAddPayload2.hashCode();
        }
        int hashCode3 = (hashCode2 + payloadHash) * 31;
        boolean sendToTestServer = this.shouldSendRequestToTestServer;
        if (sendToTestServer) {
            sendToTestServer = true;
        }
        return hashCode3 + (sendToTestServer ? 1 : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ReportAddRequest(baseRequest=");
        builder.append(this.baseRequest);
        builder.append(", requestId=");
        builder.append(this.requestId);
        builder.append(", reportAddPayload=");
        builder.append(this.reportAddPayload);
        builder.append(", shouldSendRequestToTestServer=");
        builder.append(this.shouldSendRequestToTestServer);
        builder.append(")");
        return builder.toString();
    }
}
