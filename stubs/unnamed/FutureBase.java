// Stand-in for Guava's AbstractFuture as far as its waiter nodes (ThreadOwner) go: AtomicHelper records a waiter's thread.
package unnamed;

public abstract class FutureBase {
    public static final AtomicHelper atomicHelper = new AtomicHelper();

    public static class AtomicHelper {
        public void putThread(ThreadOwner waiter, Thread thread) {
            waiter.owner = thread;
        }
    }
}
