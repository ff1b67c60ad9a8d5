// Stand-in for Play Services Tasks' Task implementation: holds the outcome and hands it to the queued listeners once settled.
package unnamed;

public class TaskState {
    public final IncrementalQueue queue = new IncrementalQueue();
    public boolean complete;
    public Object result;
    public Exception error;

    // Settles the task once; later outcomes are ignored.
    public final void finish(Object result, Exception error) {
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            this.result = result;
            this.error = error;
        }
        flush();
    }

    // True once settled with a result (isSuccessful).
    public final synchronized boolean isReady() {
        return complete && error == null;
    }

    public final void flush() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        queue.flush(this);
    }
}
