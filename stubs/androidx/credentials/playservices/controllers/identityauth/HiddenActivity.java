// Stand-in for androidx.credentials' HiddenActivity: runs the sign-in UI (the flow's PendingIntent, or without
// one the app's SignInStandIn) and answers the RESULT_RECEIVER it was given, then closes.
package androidx.credentials.playservices.controllers.identityauth;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;

import unnamed.SignInStandIn;
import unnamed.Unit;

public class HiddenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent flow = getIntent().getParcelableExtra("EXTRA_FLOW_PENDING_INTENT");
        // Without a flow PendingIntent this stub signs in through the app's SignInStandIn and
        // answers with the account strings. The library's activity has no such path.
        if (flow == null) {
            SignInStandIn.signIn(this, account -> {
                Bundle data = new Bundle();
                data.putStringArray("account", (String[]) account);
                answer(account == null ? RESULT_CANCELED : RESULT_OK, data);
                return Unit.INSTANCE;
            });
            return;
        }
        try {
            startIntentSenderForResult(flow.getIntentSender(), getIntent().getIntExtra("ACTIVITY_REQUEST_CODE", 1), null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            answer(RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        answer(resultCode, data == null ? null : data.getExtras());
    }

    void answer(int resultCode, Bundle data) {
        ResultReceiver receiver = getIntent().getParcelableExtra("RESULT_RECEIVER");
        receiver.send(resultCode, data);
        finish();
    }
}
