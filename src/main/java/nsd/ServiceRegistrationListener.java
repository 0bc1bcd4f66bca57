/*
 * NsdManager registration callback for one service name and map key. If the service ends up
 * registered under a different name, or registration fails, it unregisters the key through
 * NsdRegistry.
 */
package nsd;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

public final class ServiceRegistrationListener implements NsdManager.RegistrationListener {
    public final String serviceName;
    public final String registrationKey;

    public ServiceRegistrationListener(String serviceName, String registrationKey) {
        this.serviceName = serviceName;
        this.registrationKey = registrationKey;
    }

    @Override public final void onServiceRegistered(NsdServiceInfo serviceInfo) {
        // NsdManager can rename a service to resolve a name conflict. A renamed registration is
        // withdrawn rather than kept under the new name.
        if (!serviceName.equals(serviceInfo.getServiceName())) {
            NsdRegistry.unregister(registrationKey);
        }
    }
    @Override public final void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) { NsdRegistry.unregister(registrationKey); }
    @Override public final void onServiceUnregistered(NsdServiceInfo serviceInfo) {}
    @Override public final void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {}
}
