// Stand-in for credentials-play-services' sign-in flow: unless cancelled, starts HiddenActivity with a
// SignInController's receiver and completes the sink with the answer (the account Bundle or the Exception).
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import java.util.concurrent.Executor;

public class GisFlow implements CredentialCallback {
    public final Context context;
    public ResultSink sink;

    public GisFlow(Context context) { this.context = context; }

    public void start(GetRequest request, CancellationSignal signal, Executor executor, ResultSink sink) {
        if (CancellationHelper.isCancelled(signal)) return;
        this.sink = sink;
        Intent intent = new Intent(context, HiddenActivity.class);
        IntentResultHelper.attachReceiver(new SignInController(context, executor, this).resultReceiver, intent, "BEGIN_SIGN_IN");
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            executor.execute(new CallbackRunnable(this, 7));
        }
    }

    @Override
    public void onResult(Object result) { sink.complete(result); }

    @Override
    public void onError(Exception e) { sink.complete(e); }
}
