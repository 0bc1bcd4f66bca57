/*
 * Static helpers for network service discovery. A shared map links each registration key to its
 * NsdManager listener, and unregister uses it to withdraw a service and drop the entry. The class
 * also builds a JSON string of the device name and model, and checks whether the app's settings
 * enable the feature.
 */
package nsd;

import android.net.nsd.NsdManager;
import android.os.Build;

import appsettings.AppSettings;
import appsettings.AppSettingsManager;
import appsettings.SdkChecks;
import appsettings.SettingOption;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.LogBehavior;
import sdk.Sdk;

public final class NsdRegistry {
    /**
     * Shared with ServiceRegistrationListener, which calls unregister with its own key; a key with
     * no entry makes unregister return at once.
     */
    public static HashMap<String, NsdManager.RegistrationListener> listeners = new HashMap<>();
    public static void unregister(String serviceRegistrationKey) {
        final NsdManager.RegistrationListener listener = listeners.get(serviceRegistrationKey);
        if (listener == null) return;
        HashSet<LogBehavior> logBehaviors = Sdk.logBehaviors;
        SdkChecks.ensureInitialized();
        final NsdManager nsdManager = (NsdManager) Sdk.applicationContext.getSystemService("servicediscovery");
        try {
            nsdManager.unregisterService(listener);
        } catch (final IllegalArgumentException ignored) {
            HashSet<LogBehavior> behaviors = Sdk.logBehaviors;
        }
        listeners.remove(serviceRegistrationKey);
    }

    public static String deviceInfoJson() {
        final JSONObject root = new JSONObject();
        try {
            root.put("device", Build.DEVICE);
            root.put("model", Build.MODEL);
        } catch (final JSONException ignored) {
        }
        // Example output: {"device":"d","model":"m"}. A failed put keeps whichever keys were
        // already added.
        return root.toString();
    }

    public static boolean isEnabled() {
        HashSet<LogBehavior> logBehaviors = Sdk.logBehaviors;
        SdkChecks.ensureInitialized();
        final AppSettings config = AppSettingsManager.getSettings(Sdk.applicationId);
        // Missing settings for the application id count as disabled.
        return config != null && config.options.contains(SettingOption.Enabled);
    }
}
