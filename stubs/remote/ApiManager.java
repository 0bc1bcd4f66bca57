/*
 * Stand-in for the marketing SDK's core API calls (its config, device registration and data
 * batches) on the SDK host; see rest.RestClient for how the host is set. The no-argument form is
 * the PushAmp module's, which makes its own calls.
 */
package remote;

import analytics.ConfigApiData;
import app.api.ConfigApiRequest;
import app.api.ConfigApiResponse;
import app.api.DeviceAddRequest;
import app.api.DeviceAddResponse;
import app.api.ReportAddRequest;
import app.api.ReportAddResponse;
import analytics.TokenState;

import org.json.JSONObject;

import rest.RequestBuilder;
import rest.Response;
import rest.RestClient;
import utils.NetworkUtils;

public final class ApiManager {
    public final int kind;

    public ApiManager(int kind) {
        this.kind = kind;
    }

    public ApiManager() {
        this(0);
    }

    /** POST v1/sdk-config: the account's config for this app. */
    public ConfigApiResponse configApi(ConfigApiRequest request) {
        try {
            JSONObject body = new JSONObject().put("query_params", request.deviceInfo.copy());
            Response response = post("v1/sdk-config", request.appId, body);
            if (response != null && response.statusCode == 200 && response.body != null) {
                return new ConfigApiResponse(new ConfigApiData(response.body));
            }
        } catch (Exception ignored) {
            // answered as a failed call below
        }
        return new ConfigApiResponse();
    }

    /** POST v1/sdk-device: registers the device (its info, SDK meta and push token). */
    public DeviceAddResponse deviceAdd(DeviceAddRequest request) {
        try {
            JSONObject body = new JSONObject().put("device_info", request.deviceAddPayload.deviceInfo)
                    .put("query_params", request.deviceAddPayload.queryParams).put("request_id", request.requestId);
            Response response = post("v1/sdk-device", request.appId, body);
            if (response != null && response.statusCode == 200) {
                boolean tokenSent = request.deviceAddPayload.deviceInfo.has("push_id");
                return new DeviceAddResponse(true, new TokenState(tokenSent, false));
            }
        } catch (Exception ignored) {
            // answered as a failed call below
        }
        return new DeviceAddResponse();
    }

    /** POST v1/sdk-report: one batch of tracked data. */
    public ReportAddResponse reportAdd(ReportAddRequest request) {
        try {
            JSONObject body = new JSONObject(request.reportAddPayload.batchData.toString())
                    .put("query_params", request.reportAddPayload.queryParams);
            Response response = post("v1/sdk-report", request.appId, body);
            return new ReportAddResponse(response != null && response.statusCode == 200);
        } catch (Exception e) {
            return new ReportAddResponse(false);
        }
    }

    private static Response post(String path, String appId, JSONObject body) {
        RequestBuilder builder = NetworkUtils.requestBuilder(NetworkUtils.baseUriBuilder().appendEncodedPath(path)
                .build(), 2, appId);
        builder.body = body;
        return new RestClient(builder.build()).execute();
    }
}
