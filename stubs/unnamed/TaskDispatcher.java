// Stand-in for ModernAsyncTask's FutureTask: a task cancelled before it ran still posts its (null) result.
package unnamed;

import java.util.concurrent.FutureTask;

public class TaskDispatcher extends FutureTask {
    public final MainThreadTask owner;

    public TaskDispatcher(MainThreadTask owner, TaskListener worker) {
        super(worker);
        this.owner = owner;
    }

    @Override
    protected void done() {
        if (!owner.started.get()) owner.postToMain(null);
    }
}
