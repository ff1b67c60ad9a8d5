// Stand-in for Play Services Tasks' OnFailureListener with the method named onError: the same thing as FailureCallback.
package unnamed;

public interface ResultHandler extends FailureCallback {
    void onError(Exception e);

    @Override
    default void onFailure(Exception e) {
        onError(e);
    }
}
