/*
 * Pairs a callback of one of three kinds with the executor that must run it; dispatch decides from
 * the state whether to post a DispatchRunnable. Success callbacks (mode 0) are posted on every
 * dispatch, failure callbacks (mode 1) only when the state is not ready, and mode 2 callbacks only
 * when it is ready.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher {

    public final Executor executor;
    public final Object lock;
    /**
     * Fixed by which constructor ran; it also selects the code 5, 6 or 7 passed to
     * DispatchRunnable.
     */
    public final int mode;
    public final Object callback;

    // Constructor

    public ExecutorDispatcher(Executor executor, CallbackDispatcher callback) {
        this.mode = 2;
        this.lock = new Object();
        this.executor = executor;
        this.callback = callback;
    }

    public ExecutorDispatcher(Executor executor, FailureCallback callback) {
        this.mode = 1;
        this.lock = new Object();
        this.executor = executor;
        this.callback = callback;
    }

    public ExecutorDispatcher(Executor executor, SuccessCallback onSuccessListener) {
        this.mode = 0;
        this.lock = new Object();
        this.executor = executor;
        this.callback = onSuccessListener;
    }

    public final void dispatch(TaskState state) {

        int mode;

        mode = this.mode;
        if(mode != 0) {

            if(mode != 1) {

                if(state.isReady()) {
                    // Acquire and release the lock before dispatching
                    synchronized(this.lock) {}
                    this.executor.execute(new DispatchRunnable(this, state, 7, false));
                }
            }

            else if(!state.isReady()) {
                // Entering the empty block waits until any thread holding the lock releases it.
                synchronized(this.lock) {}
                this.executor.execute(new DispatchRunnable(this, state, 6, false));
            }
        }

        else {
            synchronized(this.lock) {}
            this.executor.execute(new DispatchRunnable(this, state, 5, false));
        }
    }
}
