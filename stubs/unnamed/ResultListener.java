// Stand-in for Play Services Tasks' OnFailureListener: the same thing as FailureCallback.
package unnamed;

public interface ResultListener extends FailureCallback {
}
