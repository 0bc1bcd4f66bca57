/*
 * Stand-in for the marketing SDK's device registration with its host (device info, SDK meta,
 * push token); a failed registration is retried when the app next goes to the background.
 */
package app.device;

import android.content.Context;

import analytics.SdkInfo;
import app.api.DeviceAddPayload;
import app.api.DeviceAddRequest;
import app.api.DeviceAddResponse;
import app.core.AppConfig;
import injection.CoreInjector;
import repository.AnalyticsComponent;

import java.util.UUID;

import org.json.JSONObject;

public final class DeviceAddManager {
    public void registerDevice(Context context) {
        AnalyticsComponent repository = CoreInjector.getComponent(context, AppConfig.getInstance());
        try {
            SdkInfo base = repository.localRepository.getBaseRequest();
            JSONObject deviceInfo = base.deviceInfo.copy();
            String token = repository.localRepository.getPushToken();
            if (token != null && !token.isEmpty()) {
                deviceInfo.put("push_id", token);
            }
            DeviceAddResponse response = repository.remoteRepository.deviceAdd(new DeviceAddRequest(base,
                    UUID.randomUUID().toString(), new DeviceAddPayload(deviceInfo, null, base.deviceInfo.copy())));
            repository.localRepository.setDeviceAddPending(!response.isSuccess);
        } catch (Exception e) {
            repository.localRepository.setDeviceAddPending(true);
        }
    }

    public void retryDeviceRegistrationIfRequired(Context context) {
        if (CoreInjector.getComponent(context, AppConfig.getInstance()).localRepository.isDeviceAddPending()) {
            registerDevice(context);
        }
    }
}
