/*
 * Client-side Binder proxy that asks a remote service for an advertising identifier and for its
 * limit-ad-tracking flag. Each getter puts the interface token into a fresh request parcel and
 * sends it through transact with its own transaction code: 1 for the identifier, 2 for the flag.
 * It then reads one value from the reply and recycles the reply. transact recycles every request
 * it is given and, on success, hands the reply to the caller to recycle.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy implements AdvertisingIdService, IInterface {
    public final IBinder remote;

    public AdvertisingIdProxy(IBinder iBinder) {
        remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel transact = transact(1, data);
        String readString = transact.readString();
        transact.recycle();
        return readString;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        data.writeInt(1);
        Parcel transact = transact(2, data);
        // The remote side answers with an int, and any nonzero value counts as true.
        boolean z = transact.readInt() != 0;
        transact.recycle();
        return z;
    }

    /**
     * Runs one blocking call with flags 0 and returns the reply parcel. The finally block recycles
     * the request in every outcome, so callers must not reuse it.
     */
    public final Parcel transact(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, obtain, 0);
            // This rethrows an exception the remote side wrote into the reply, before the caller
            // reads any result from it.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
