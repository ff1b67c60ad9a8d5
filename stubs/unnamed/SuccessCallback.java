// Stand-in for Play Services Tasks' OnCompleteListener (ExecutorDispatcher mode 0): told when a task settles.
package unnamed;

public interface SuccessCallback {
    void onComplete(TaskState task);
}
