package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * state 0 removes the pending result from the holder's map. state 1 settles a ResultSink
 * from the status.
 */
public final class PendingResultCallback {
    public final int state;
    public final BasePendingResult pendingResult;
    public final Object callback;

    /**
     * The sync argument is not stored.
     */
    public PendingResultCallback(BasePendingResult pendingResult, ResultSink taskSource, FirestoreSync sync) {
        this.state = 1;
        this.pendingResult = pendingResult;
        this.callback = taskSource;
    }

    public final void onResult(Status status) {
        int i = this.state;
        Object obj = this.callback;
        switch (i) {
            case 0:
                ((Map) ((ResultHolder) obj).pendingResults).remove(this.pendingResult);
                return;
            default:
                // When the status code is 0 or less, the result is consumed and the task gets null;
                // otherwise the task gets an error.
                if (status.statusCode <= 0) {
                    BasePendingResult basePendingResult = this.pendingResult;
                    ParcelWriter.checkState("Result has already been consumed.", !basePendingResult.consumed);
                    try {
                        // A zero-millisecond wait polls without blocking. If it is not ready, it is forced
                        // to fail with RESULT_TIMEOUT, or RESULT_INTERRUPTED if interrupted, before the readiness check.
                        if (!basePendingResult.latch.await(0L, TimeUnit.MILLISECONDS)) {
                            basePendingResult.forceFailureUnlessReady(Status.RESULT_TIMEOUT);
                        }
                    }
                    catch (InterruptedException unused) {
                        basePendingResult.forceFailureUnlessReady(Status.RESULT_INTERRUPTED);
                    }
                    ParcelWriter.checkState("Result is not ready.", basePendingResult.isReady());
                    ApiResult result;
                    // The checks repeat under the lock because another thread may consume the
                    // result after the first check.
                    synchronized (basePendingResult.lock) {
                        ParcelWriter.checkState("Result has already been consumed.", !basePendingResult.consumed);
                        ParcelWriter.checkState("Result is not ready.", basePendingResult.isReady());
                        result = basePendingResult.result;
                        // Clearing the result and setting consumed marks the result consumed, so a second call
                        // fails the first check.
                        basePendingResult.result = null;
                        basePendingResult.consumed = true;
                    }
                    // The task is set only if consumedCallback held null; it receives null, not the result.
                    if (basePendingResult.consumedCallback.getAndSet(null) == null) {
                        ParcelWriter.checkNotNull(result);
                        ((ResultSink) obj).setResult(null);
                        return;
                    }
                    else {
                        IndexFunction.unexpected();
                        return;
                    }
                }
                ((ResultSink) obj).setError((status.resolution != null ? new ResolvableStatusException(status) : new StatusException(status)));
        }
    }

    public PendingResultCallback(ResultHolder resultHolder, BasePendingResult basePendingResult) {
        this.state = 0;
        this.callback = resultHolder;
        this.pendingResult = basePendingResult;
    }
}
