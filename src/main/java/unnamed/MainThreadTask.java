/*
 * Wraps a Task so that run executes it on whichever thread calls run, and posts results to the
 * main thread through one Handler shared by all instances and created on first use. Each instance
 * starts with state 1, two false flags and a TaskDispatcher built around itself and a
 * TaskListener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MainThreadTask implements Runnable {
  public final Task task;

  // Handler sul Looper principale, creato alla prima richiesta
  public static Handler mainHandler;
  public volatile int state;

  public MainThreadTask(Task task) {
    this.task = task;
    this.state = 1;
    this.started = new AtomicBoolean(false);
    this.finished = new AtomicBoolean(false);
    TaskDispatcher listener = new TaskDispatcher(this, new TaskListener(this));
    this.dispatcher = listener;
  }

  public final TaskDispatcher dispatcher;
  public final AtomicBoolean started;
  public final AtomicBoolean finished;

  public final void postToMain(Object taskResult) {
    Handler mainHandler;
    // Locking on the class ensures that concurrent first calls create only one Handler.
    synchronized (MainThreadTask.class) {
      mainHandler = MainThreadTask.mainHandler;
      if (mainHandler == null) {
        mainHandler = new Handler(Looper.getMainLooper());
        MainThreadTask.mainHandler = mainHandler;
      }
    }

    // Each call posts a new MainPoster carrying this task and the result, so results reach the
    // main thread in posting order.
    mainHandler.post(new MainPoster(this, taskResult, 1, false));
  }

  @Override
  public final void run() {
    task.execute();
  }
}
