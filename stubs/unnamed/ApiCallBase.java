// Stand-in for Play Services' GoogleApiManager call base: a call of some kind with its four hooks.
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallBase {
    public final int kind;

    public ApiCallBase(int kind) {
        this.kind = kind;
    }

    // A RemoteException as status 19 (REMOTE_EXCEPTION).
    public static Status wrap(RemoteException e) {
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage(), null, null);
    }

    public abstract void setFailedResult(Status status);

    public abstract void setFailure(Exception error);

    public abstract void runTask(ClientRequest request) throws DeadObjectException;

    public abstract void recordResult(ResultHolder holder, boolean flag);
}
