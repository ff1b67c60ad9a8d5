/*
 * A concrete RemoteProxy that adds nothing and passes its arguments straight to the base
 * constructor.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteProxyImpl extends RemoteProxy {
    public RemoteProxyImpl(IBinder remote, String descriptor, int flags) {
        super(remote, descriptor, flags);
    }
}
