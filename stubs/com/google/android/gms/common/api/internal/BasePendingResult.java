// Stand-in for Play Services' BasePendingResult under the app's short names: a lock, b ready latch,
// d consumed-callback slot, e result, g consumed; b(Status) createFailedResult, c forceFailureUnlessReady,
// d() isReady, a(listener) addStatusListener.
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
    public final Object a = new Object();
    public final CountDownLatch b = new CountDownLatch(1);
    public final AtomicReference d = new AtomicReference();
    public ApiResult e;
    public boolean g;
    public final ApiClient client;
    private final ArrayList<PendingResultCallback> listeners = new ArrayList<>();
    private Status status;
    private boolean forced;

    public BasePendingResult(ApiClient client) {
        this.client = client;
    }

    public abstract ApiResult b(Status status);

    // Settles once: stores the result, opens the latch and tells each listener the status.
    protected final void setResult(ApiResult result) {
        synchronized (a) {
            if (forced) return;
            ParcelWriter.checkState("Results have already been set", !d());
            ParcelWriter.checkState("Result has already been consumed", !g);
            e = result;
            status = result.status;
            b.countDown();
            for (PendingResultCallback listener : listeners) listener.onResult(status);
            listeners.clear();
        }
    }

    public final void c(Status failure) {
        synchronized (a) {
            if (!d()) {
                setResult(b(failure));
                forced = true;
            }
        }
    }

    public final boolean d() {
        return b.getCount() == 0;
    }

    // A listener added after the result is told at once.
    public final void a(PendingResultCallback listener) {
        synchronized (a) {
            if (d()) listener.onResult(status);
            else listeners.add(listener);
        }
    }
}
