package unnamed;

/**
 * A callback with one argument: a result, an error or a new state.
 */
public interface ResultCallback {
    Object onError(Object value);
}
