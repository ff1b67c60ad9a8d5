/*
 * Abstract pair of start and stop hooks for subclasses to implement.
 */
package unnamed;

public abstract class TaskCallbacks {
    public abstract void onStart();

    public abstract void onStop();
}
