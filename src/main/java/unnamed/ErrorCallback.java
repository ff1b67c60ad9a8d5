package unnamed;

/**
 * A ResultCallback that gets a failure or a changed state.
 */
public interface ErrorCallback extends ResultCallback {
}
