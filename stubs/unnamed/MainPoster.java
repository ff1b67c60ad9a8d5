// Stand-in for ModernAsyncTask's result message: on the main thread, marks the task finished (state 3);
// the result itself stays in the task's FutureTask.
package unnamed;

public final class MainPoster implements Runnable {
    public final MainThreadTask owner;

    public MainPoster(MainThreadTask owner, Object result, int kind, boolean cancelled) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.finished.set(true);
        owner.state = 3;
    }
}
