/*
 * Runnable that schedules profile installation in three hops: a delay on the main thread, a
 * hand-off to a background executor, then the install call. Each hop posts a new StartupTask with
 * the next mode, so a caller only needs to start mode 0.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {
    public final int mode;
    public final Context context;

    /**
     * The initializer argument is not kept, and this constructor always starts at mode 0.
     */
    public StartupTask(ProfileInstallerInitializer initializer, Context context) {
        this.mode = 0;
        this.context = context;
    }

    public StartupTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }


    // Mode 0 waits on the main thread, mode 1 moves to a background thread, the rest writes the profile.
    @Override
    public final void run() {
        Handler handler;

        int mode = this.mode;
        Context context = this.context;
        switch (mode) {
            case 0:
                if (Build.VERSION.SDK_INT >= 28) {
                    // On API 28 and later the handler is asynchronous, so sync barriers on the
                    // main looper do not hold back its delayed message.
                    handler = Api28HandlerFactory.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                Random random = new Random();
                // The delay falls between 5000 and 5999 ms.
                handler.postDelayed(new StartupTask(context, 1), random.nextInt(1000) + 5000);
                return;

            case 1:
                // Zero core threads, a one-thread maximum and zero keep-alive: the single worker
                // starts for the queued task and ends once it is idle.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                executor.execute(new StartupTask(context, 2));
                return;

            default:
                ObjectsUtil.installProfile(context, new InstallExecutor(), ObjectsUtil.PROFILE_INSTALL_KEY, false);
                return;

        }
    }
}
