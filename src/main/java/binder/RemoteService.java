/*
 * Base binder that registers itself under a descriptor and hands incoming transactions to
 * onCustomTransact, which by default handles nothing.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteService extends Binder implements IInterface {
    public RemoteService(String str) {
        // attachInterface lets queryLocalInterface with the same descriptor return this object
        // in-process.
        attachInterface(this, str);
    }

    public boolean onCustomTransact(int i, Parcel parcel) throws RemoteException {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above the user range go to the system transactions first
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // For user codes the caller's interface token must match the descriptor, otherwise
            // enforceInterface throws before any handling.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return onCustomTransact(i, parcel2);
    }
}
