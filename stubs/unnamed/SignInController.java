// Stand-in for credentials-play-services' sign-in controller: its context and the receiver HiddenActivity
// answers; on the executor an OK answer goes to the callback's onResult, any other to onError.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.concurrent.Executor;

public class SignInController {
    public final Context context;
    public final ResultReceiver resultReceiver;

    public SignInController(Context context, Executor executor, CredentialCallback callback) {
        this.context = context;
        this.resultReceiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                executor.execute(resultCode == Activity.RESULT_OK ? () -> callback.onResult(data) : new CallbackRunnable(callback, resultCode));
            }
        };
    }
}
