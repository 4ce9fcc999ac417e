/*
 * Client side of a binder interface that asks a device-ID service for an identifier and whether it
 * supports one. Stub.Proxy wraps the service's IBinder. Each call writes the interface token,
 * sends a fixed transaction code, rethrows any remote exception through readException, then reads
 * the result. Both parcels are recycled in finally, so they are released whether the call returns
 * or throws.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface {
    String getDeviceId() throws RemoteException;

    boolean isSupported() throws RemoteException;

    abstract class Stub extends Binder implements DeviceIdInterface {
        public static final int protocolVersion = 0;

        public static final class Proxy implements DeviceIdInterface {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must equal the descriptor the service checks, or the service side
                    // rejects the call.
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    String deviceId = reply.readString();
                    return deviceId;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Code 3 must match the service's numbering; the answer comes back as an int,
                    // and any non-zero value means true.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    boolean supported = reply.readInt() != 0;
                    return supported;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
