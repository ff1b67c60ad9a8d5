// Stand-in for Play Services Tasks' OnFailureListener (ExecutorDispatcher mode 1); ResultListener and ResultHandler are its other names.
package unnamed;

public interface FailureCallback {
    void onFailure(Exception e);
}
