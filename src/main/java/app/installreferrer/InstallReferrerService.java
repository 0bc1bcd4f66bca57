/*
 * Client-side binder interface for fetching an install-referrer Bundle from a remote service:
 * callers wrap the service's IBinder in Stub.Proxy and call getInstallReferrer, which marshals the
 * request Bundle, makes a synchronous transaction and unmarshals the reply.
 */
package app.installreferrer;

public interface InstallReferrerService extends android.os.IInterface {
  abstract class Stub extends android.os.Binder implements InstallReferrerService {
    public static final int transactionCode = 0;

    public static final class Proxy implements InstallReferrerService {
      public android.os.IBinder mRemote;

      public Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override public android.os.IBinder asBinder() {
        return mRemote;
      }

      @Override public android.os.Bundle getInstallReferrer(android.os.Bundle params) throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel result = android.os.Parcel.obtain();
        android.os.Bundle reply;
        try {
          data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
          // The 1 marks a non-null Bundle ahead of its contents, so params must not be null here.
          data.writeInt(1);
          params.writeToParcel(data, 0);
          mRemote.transact(1, data, result, 0);
          result.readException();
          // A nonzero flag means a Bundle follows in the reply, and zero yields null.
          if (0 != result.readInt()) {
            reply = android.os.Bundle.CREATOR.createFromParcel(result);
          } else {
            reply = null;
          }
        }
        finally {
          result.recycle();
          data.recycle();
        }
        return reply;
      }
    }
  }

  android.os.Bundle getInstallReferrer(android.os.Bundle params) throws android.os.RemoteException;
}
