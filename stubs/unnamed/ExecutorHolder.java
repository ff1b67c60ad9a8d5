// Stand-in for Play Services' TaskExecutors: DEFAULT runs completion listeners on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public static final Executor DEFAULT = command -> new Handler(Looper.getMainLooper()).post(command);
}
