// Stand-in for ModernAsyncTask's WorkerRunnable: runs the task at background priority and posts the result.
package unnamed;

import android.os.Process;

import java.util.concurrent.Callable;

public class TaskListener implements Callable {
    public final MainThreadTask owner;

    public TaskListener(MainThreadTask owner) { this.owner = owner; }

    @Override
    public Object call() {
        owner.started.set(true);
        Object result = null;
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            result = owner.task.execute();
        } finally {
            owner.postToMain(result);
        }
        return result;
    }
}
