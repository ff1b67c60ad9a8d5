/*
 * Wraps an IBinder for use where an IInterface is needed; asBinder returns the binder given to the
 * constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy implements ProxyInterface, IInterface {

    public final IBinder binder;

    public BinderProxy(IBinder binder) {
        super();
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
