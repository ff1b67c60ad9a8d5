// Stand-in for androidx.credentials CredentialProviderPlayServicesImpl: its Companion and the R8 lambda of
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

    public static void $r8$lambda$KPnyPsbzUo0kEQwputkdgA68I1Y(CredentialProviderPlayServicesImpl impl, CancellationSignal signal, Executor executor, CredentialCallback callback, Exception e) {
        if (!CancellationHelper.isCancelled(signal)) {
            executor.execute(() -> callback.onError(e));
        }
    }
}
