// Stand-in for Play Services Tasks' OnFailureListener (ExecutorDispatcher mode 1); ResultHandler is its other name.
package unnamed;

public interface FailureCallback {
    void onFailure(Exception e);
}
