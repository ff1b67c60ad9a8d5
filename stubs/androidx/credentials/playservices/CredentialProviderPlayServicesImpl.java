// Stand-in for androidx.credentials CredentialProviderPlayServicesImpl: its Companion and reportClearFailure,
// the clear-credential failure (unless cancelled, the error goes to the callback on its executor).
package androidx.credentials.playservices;

import android.os.CancellationSignal;

import java.util.concurrent.Executor;

import unnamed.CancellationHelper;
import unnamed.CredentialCallback;

public final class CredentialProviderPlayServicesImpl {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public static void reportClearFailure(CredentialProviderPlayServicesImpl impl, CancellationSignal signal, Executor executor, CredentialCallback callback, Exception e) {
        if (!CancellationHelper.isCancelled(signal)) {
            executor.execute(() -> callback.onError(e));
        }
    }
}
