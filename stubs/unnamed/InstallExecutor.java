// Stand-in for androidx.profileinstaller's direct executor: runs the work on the calling thread.
package unnamed;

import java.util.concurrent.Executor;

public class InstallExecutor implements Executor {
    @Override
    public void execute(Runnable runnable) { runnable.run(); }
}
