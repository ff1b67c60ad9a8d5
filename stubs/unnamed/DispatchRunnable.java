// Stand-in for Play Services Tasks' listener call: kind 5 completion, 6 failure, 7 success.
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final ExecutorDispatcher dispatcher;
    public final TaskState task;
    public final int kind;

    public DispatchRunnable(ExecutorDispatcher dispatcher, TaskState task, int kind, boolean unused) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Calls the callback unchecked, whereas Play Services skips a listener once it has been
        // cleared.
        synchronized (dispatcher.lock) {
            Object callback = dispatcher.callback;
            if (kind == 5) {
                ((SuccessCallback) callback).onComplete(task);
            } else if (kind == 6) {
                ((FailureCallback) callback).onFailure(task.error);
            } else {
                ((ResultCallback) callback).onError(task.result);
            }
        }
    }
}
