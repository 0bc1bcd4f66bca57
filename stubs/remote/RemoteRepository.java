/*
 * Stand-in for the marketing SDK's remote side of its core repository; it hands the calls to
 * its ApiManager.
 */
package remote;

import app.api.ConfigApiRequest;
import app.api.ConfigApiResponse;
import app.api.DeviceAddRequest;
import app.api.DeviceAddResponse;
import app.api.ReportAddRequest;
import app.api.ReportAddResponse;

public final class RemoteRepository {
    public final ApiManager apiManager;

    public RemoteRepository(ApiManager apiManager) {
        this.apiManager = apiManager;
    }

    public ConfigApiResponse configApi(ConfigApiRequest request) {
        return apiManager.configApi(request);
    }

    public DeviceAddResponse deviceAdd(DeviceAddRequest request) {
        return apiManager.deviceAdd(request);
    }

    public ReportAddResponse reportAdd(ReportAddRequest request) {
        return apiManager.reportAdd(request);
    }
}
