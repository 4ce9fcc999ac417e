/*
 * Declares one remote call that returns a device identifier as a string, and a client-side proxy
 * that makes that call over a Binder. The proxy writes the service's interface token into a
 * request parcel, sends transaction code 1 to the wrapped binder, and reads the reply.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {

    /**
     * Blocks until the remote side replies; a failure in the Binder call or one reported by the
     * remote side surfaces as RemoteException.
     */
    String readDeviceId()throws RemoteException;

    abstract class DeviceIdStub extends Binder
            implements DeviceIdService {

        public static final int INTERFACE_VERSION = 0;

        public static final class DeviceIdProxy implements DeviceIdService {

            public IBinder remote;

            public DeviceIdProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public final String readDeviceId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    // Flags value 0 makes this a two-way call, so the reply parcel is filled
                    // before transact returns.
                    remote.transact(1, obtain, obtain2, 0);
                    // Rethrows any exception the remote side wrote into the reply before the
                    // string result is read.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    // Both parcels come from the shared pool and go back to it even when transact
                    // or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }
}
