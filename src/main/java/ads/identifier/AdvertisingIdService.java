/*
 * Declares the two Binder queries, identifier and tracking limit, that AdvertisingIdProxy
 * implements.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;
}
