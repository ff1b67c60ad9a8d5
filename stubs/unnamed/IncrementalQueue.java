// Stand-in for Play Services Tasks' listener queue: listeners wait here until their task settles.
package unnamed;

import java.util.ArrayDeque;

public class IncrementalQueue {
    public final ArrayDeque<ExecutorDispatcher> pending = new ArrayDeque<>();

    public void enqueue(ExecutorDispatcher dispatcher) {
        synchronized (pending) {
            pending.add(dispatcher);
        }
    }

    // Dispatches each queued listener once, in order.
    public void flush(TaskState task) {
        while (true) {
            ExecutorDispatcher next;
            synchronized (pending) {
                next = pending.poll();
            }
            if (next == null) {
                return;
            }
            next.dispatch(task);
        }
    }
}
