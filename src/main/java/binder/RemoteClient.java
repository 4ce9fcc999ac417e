/*
 * Wraps a remote IBinder and sends one parcel per transaction, returning the reply.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteClient implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteClient(IBinder remote, String descriptor) {
        this.binder = remote;
        this.descriptor = descriptor;
    }

    /**
     * Sends synchronously (flags 0), and readException rethrows any exception the remote side
     * wrote. The caller owns the returned reply and must recycle it, while data is recycled here
     * in every case and must not be reused.
     */
    public final Parcel transact(Parcel data, int mCode) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(mCode, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
