/*
 * Carries the body of a report-add call: a batch of data and its query parameters, both as JSON
 * objects. Equality, hashing and the text form use the two fields in the order batchData, then
 * queryParams.
 */
package app.api;


import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ReportAddPayload {
    public final JSONObject batchData;
    public final JSONObject queryParams;

    /**
     * Both arguments must be non-null; the Kotlin null checks throw before any field is assigned.
     */
    public ReportAddPayload(JSONObject jSONObject, JSONObject jSONObject2) {
        Intrinsics.checkNotNullParameter(jSONObject, "batchData");
        Intrinsics.checkNotNullParameter(jSONObject2, "queryParams");
        this.batchData = jSONObject;
        this.queryParams = jSONObject2;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ReportAddPayload) {
                ReportAddPayload reportAddPayload = (ReportAddPayload) obj;
                // Because JSONObject keeps identity-based equals, payloads compare equal only when
                // they share the same two JSON instances.
                if (Intrinsics.areEqual(this.batchData, reportAddPayload.batchData) && Intrinsics.areEqual(this.queryParams, reportAddPayload.queryParams)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        JSONObject jSONObject = this.batchData;
        int queryParamsHash = 0;
        // The result is batchData's hash * 31 + queryParams' hash; for example, 3 and 4 give 97.
        int hashCode = (jSONObject != null ? jSONObject.hashCode() : 0) * 31;
        JSONObject jSONObject2 = this.queryParams;
        if (jSONObject2 != null) {
            queryParamsHash = jSONObject2.hashCode();
        }
        return hashCode + queryParamsHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ReportAddPayload(batchData=");
        builder.append(this.batchData);
        builder.append(", queryParams=");
        builder.append(this.queryParams);
        builder.append(")");
        return builder.toString();
    }
}
