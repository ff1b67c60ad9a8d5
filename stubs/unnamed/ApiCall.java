// Stand-in for Play Services' BaseImplementation.ApiMethodImpl: a pending result whose remote call the subclass makes.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class ApiCall extends BasePendingResult {
    public ApiCall(ApiClient client) {
        super(client);
    }

    // setFailedResult: settles the call with the failed result made from status.
    public final void reportFailure(Status status) {
        setResult(createFailedResult(status));
    }

    // run: the remote call against the connected client.
    public abstract void execute(Object client) throws RemoteException;
}
