// Stand-in for Play Services' BasePendingResult: a result that is set once, waited for on a latch and
// consumed once; consumedCallback is the slot of the callback told when it is consumed.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ApiClient;
import unnamed.ApiResult;
import unnamed.ParcelWriter;
import unnamed.PendingResultCallback;

public abstract class BasePendingResult {
    public final Object lock = new Object();
    public final CountDownLatch latch = new CountDownLatch(1);
    public final AtomicReference consumedCallback = new AtomicReference();
    public ApiResult result;
    public boolean consumed;
    public final ApiClient client;
    private final ArrayList<PendingResultCallback> listeners = new ArrayList<>();
    private Status status;
    private boolean forced;

    public BasePendingResult(ApiClient client) {
        this.client = client;
    }

    public abstract ApiResult createFailedResult(Status status);

    // Settles once: stores the result, opens the latch and tells each listener the status.
    protected final void setResult(ApiResult result) {
        synchronized (lock) {
            if (forced) return;
            ParcelWriter.checkState("Results have already been set", !isReady());
            ParcelWriter.checkState("Result has already been consumed", !consumed);
            this.result = result;
            status = result.status;
            latch.countDown();
            for (PendingResultCallback listener : listeners) listener.onResult(status);
            listeners.clear();
        }
    }

    public final void forceFailureUnlessReady(Status failure) {
        synchronized (lock) {
            if (!isReady()) {
                setResult(createFailedResult(failure));
                forced = true;
            }
        }
    }

    public final boolean isReady() {
        return latch.getCount() == 0;
    }

    // A listener added after the result is told at once.
    public final void addStatusListener(PendingResultCallback listener) {
        synchronized (lock) {
            if (isReady()) listener.onResult(status);
            else listeners.add(listener);
        }
    }
}
