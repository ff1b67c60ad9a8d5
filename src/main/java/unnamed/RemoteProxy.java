/*
 * Base class for binder client proxies. obtainRequestParcel starts each request with the interface
 * descriptor. transactRemote sends the parcel under a transaction code, lets readException raise
 * any exception the remote side wrote into the reply, and recycles both parcels whatever the
 * outcome. asBinder returns the wrapped binder for every flags value.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class RemoteProxy implements IInterface {
    public final int flags;
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor, int flags) {
        this.flags = flags;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    @Override  // android.os.IInterface
    public final IBinder asBinder() {
        switch(this.flags) {
            case 0: {
                return this.remote;
            }
            default: {
                return this.remote;
            }
        }
    }

    public void transactRemote(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                // Flags 0 makes this a two-way call, so transact waits for the reply to be filled.
                this.remote.transact(code, data, reply, 0);
                reply.readException();
            }
            finally {
                // The caller's data parcel is recycled here as well, so it must not be used after
                // transactRemote returns or throws.
                data.recycle();
                reply.recycle();
            }
        }
        catch(Throwable thrown) {
            // RemoteException and other checked exceptions reach the caller unchanged, without a
            // throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
