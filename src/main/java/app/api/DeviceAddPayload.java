/*
 * Bundles what a device-add call sends: device details and query parameters as JSON objects, plus
 * a CampaignRepository held as sdkMeta. Equality, hashing and the text form all walk the three
 * fields in the same order: deviceInfo, sdkMeta, queryParams.
 */
package app.api;


import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import push.sync.CampaignRepository;

public final class DeviceAddPayload {
    public final JSONObject deviceInfo;
    public final JSONObject queryParams;
    public final CampaignRepository sdkMeta;

    /**
     * deviceInfo and queryParams must be non-null or the Kotlin null check throws; sdkMeta is
     * stored unchecked and may be null.
     */
    public DeviceAddPayload(JSONObject jSONObject, CampaignRepository campaignRepository, JSONObject jSONObject2) {
        Intrinsics.checkNotNullParameter(jSONObject, "deviceInfo");
        Intrinsics.checkNotNullParameter(jSONObject2, "queryParams");
        this.deviceInfo = jSONObject;
        this.sdkMeta = campaignRepository;
        this.queryParams = jSONObject2;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeviceAddPayload) {
                DeviceAddPayload deviceAddPayload = (DeviceAddPayload) obj;
                // JSONObject does not override equals, so two payloads match only when they hold
                // the very same JSON instances, not merely equal contents.
                if (Intrinsics.areEqual(this.deviceInfo, deviceAddPayload.deviceInfo) && Intrinsics.areEqual(this.sdkMeta, deviceAddPayload.sdkMeta) && Intrinsics.areEqual(this.queryParams, deviceAddPayload.queryParams)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        JSONObject jSONObject = this.deviceInfo;
        int queryParamsHash = 0;
        // Fields fold as ((deviceInfo * 31) + sdkMeta) * 31 + queryParams. For hashes 1, null and
        // 2 that gives (31 + 0) * 31 + 2 = 963.
        int hashCode = (jSONObject != null ? jSONObject.hashCode() : 0) * 31;
        CampaignRepository campaignRepository = this.sdkMeta;
        int hashCode2 = (hashCode + (campaignRepository != null ? campaignRepository.hashCode() : 0)) * 31;
        JSONObject jSONObject2 = this.queryParams;
        if (jSONObject2 != null) {
            queryParamsHash = jSONObject2.hashCode();
        }
        return hashCode2 + queryParamsHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("DeviceAddPayload(deviceInfo=");
        builder.append(this.deviceInfo);
        builder.append(", sdkMeta=");
        builder.append(this.sdkMeta);
        builder.append(", queryParams=");
        builder.append(this.queryParams);
        builder.append(")");
        return builder.toString();
    }
}
