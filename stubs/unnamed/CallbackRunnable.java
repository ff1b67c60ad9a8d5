// Stand-in for the androidx.credentials runnable that reports a failed sign-in (kind = code) to the callback.
package unnamed;

import android.app.Activity;

public final class CallbackRunnable implements Runnable {
    public final CredentialCallback callback;
    public final int kind;

    public CallbackRunnable(CredentialCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onError(new Exception(kind == Activity.RESULT_CANCELED ? "Sign-in cancelled" : "Sign-in failed (code " + kind + ")"));
    }
}
