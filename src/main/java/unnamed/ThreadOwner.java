package unnamed;

/**
 * Node that records a thread, with next linking nodes into a chain. Both fields are volatile so
 * other threads see updates.
 */
public final class ThreadOwner {
    public volatile Thread owner;
    public volatile ThreadOwner next;

    /**
     * Shared sentinel that carries no thread.
     */
    public static final ThreadOwner EMPTY = new ThreadOwner(0);

    public ThreadOwner() {
        // Records the constructing thread through the helper rather than a plain field write.
        FutureBase.atomicHelper.putThread(this, Thread.currentThread());
    }

    // Builds the shared sentinel without recording a thread.
    public ThreadOwner(int marker) {
    }
}
