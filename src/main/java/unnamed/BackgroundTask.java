package unnamed;

import android.app.Activity;

/**
 * The body of AppUtils.runOnThread: runs the action on this thread, then hands its result to
 * onSuccess, or its exception to onError, on the UI thread.
 */
public final class BackgroundTask implements Runnable {
    public final Action action;
    public final ResultCallback onSuccess;
    public final ResultCallback onError;
    public final Activity activity;

    public BackgroundTask(Action action, ResultCallback onSuccess, ResultCallback onError, Activity activity) {
        this.action = action;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.activity = activity;
    }

    @Override
    public void run() {
        Object result;
        try {
            result = action.call();
        } catch (Exception e) {
            activity.runOnUiThread(() -> onError.onError(e));
            return;
        }
        activity.runOnUiThread(() -> onSuccess.onError(result));
    }
}
