// Stand-in for androidx.core RequestExecutor.ProcessPriorityThread: a named thread at background priority.
package unnamed;

import android.os.Process;

public class PriorityThread extends Thread {
    public PriorityThread(Runnable runnable, String name) {
        super(runnable, name);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
