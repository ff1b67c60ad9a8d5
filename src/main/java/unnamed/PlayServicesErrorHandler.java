/*
 * Handler that, on message 1, checks Google Play services availability at the required version and
 * posts an error notification for resolvable statuses; any other message is only logged.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayServicesErrorHandler extends LooperHandler {

    public final Context context;
    public final ApiAvailabilityChecker apiAvailability;

    public PlayServicesErrorHandler(final ApiAvailabilityChecker apiAvailability, final Context context) {
        // Uses the calling thread's looper, or the main looper when the thread has none.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 0);
        this.apiAvailability = apiAvailability;
        // Keeps only the application context, not the context passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(final Message message) {

        final Intent intent;

        if (message.what != 1) {

            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + message.what);
            return;
        }
        final int code;
        AtomicBoolean enabled = PlayServicesState.enabled;
        code = this.apiAvailability.checkAvailability(this.context, PlayServicesConstants.VERSION);
        // Only status codes 1, 2, 3 and 9 get a notification; any other result, including 0, is
        // ignored.
        if (code == 1 || code == 2 || code == 3 || code == 9) {
            final ApiAvailabilityChecker checker = this.apiAvailability;
            intent = checker.getErrorResolutionIntent(code, this.context, "n");
            final PendingIntent pendingIntent = (intent == null) ? null : PendingIntent.getActivity(this.context, 0, intent, 201326592);
            checker.showErrorNotification(this.context, code, pendingIntent);
        }
    }
}
