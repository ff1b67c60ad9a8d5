// Stand-in for Firebase's EnhancedIntentService as its binder uses it: requests are handled on executor().
package unnamed;

import java.util.concurrent.Executor;

public abstract class BackgroundService {
    public abstract Executor executor();

    public abstract void handle(TaskRequest request);
}
