// Stand-in for CredentialProviderPlayServicesImpl.cancellationReviewer: true (and logged) once the signal is cancelled.
package unnamed;

import android.os.CancellationSignal;
import android.util.Log;

public final class CancellationHelper {
    public static boolean isCancelled(CancellationSignal signal) {
        if (signal == null || !signal.isCanceled()) return false;
        Log.i("PlayServicesImpl", "the flow has been canceled");
        return true;
    }
}
