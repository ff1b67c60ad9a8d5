package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * state 0 removes the pending result from the holder's map. state 1 settles a ResultTaskSource
 * from the status.
 */
public final class PendingResultCallback {
    public final int state;
    public final BasePendingResult pendingResult;
    public final Object callback;

    /**
     * The sync argument is not stored.
     */
    public PendingResultCallback(BasePendingResult pendingResult, ResultTaskSource taskSource, FirestoreSync sync) {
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
                // When status.b is 0 or less, the result is consumed and the task gets null;
                // otherwise the task gets an error.
                if (status.b <= 0) {
                    BasePendingResult basePendingResult = this.pendingResult;
                    ParcelWriter.checkState("Result has already been consumed.", !basePendingResult.g);
                    try {
                        // A zero-millisecond wait polls without blocking. If it is not ready, c
                        // gets Status.i, or Status.g if interrupted, before the readiness check.
                        if (!basePendingResult.b.await(0L, TimeUnit.MILLISECONDS)) {
                            basePendingResult.c(Status.i);
                        }
                    }
                    catch (InterruptedException unused) {
                        basePendingResult.c(Status.g);
                    }
                    ParcelWriter.checkState("Result is not ready.", basePendingResult.d());
                    ApiResult result;
                    // The checks repeat under the lock because another thread may consume the
                    // result after the first check.
                    synchronized (basePendingResult.a) {
                        ParcelWriter.checkState("Result has already been consumed.", !basePendingResult.g);
                        ParcelWriter.checkState("Result is not ready.", basePendingResult.d());
                        result = basePendingResult.e;
                        // Clearing e and setting g marks the result consumed, so a second call
                        // fails the first check.
                        basePendingResult.e = null;
                        basePendingResult.g = true;
                    }
                    // The task is set only if d held null; it receives null, not the result.
                    if (basePendingResult.d.getAndSet(null) == null) {
                        ParcelWriter.checkNotNull(result);
                        ((ResultTaskSource) obj).setResult(null);
                        return;
                    }
                    else {
                        IndexFunction.unexpected();
                        return;
                    }
                }
                ((ResultTaskSource) obj).setError((status.d != null ? new ResolvableStatusException(status) : new StatusException(status)));
        }
    }

    public PendingResultCallback(ResultHolder resultHolder, BasePendingResult basePendingResult) {
        this.state = 0;
        this.callback = resultHolder;
        this.pendingResult = basePendingResult;
    }
}
