package unnamed;

/**
 * A job with no argument: a background load, or what a button does.
 */
public interface Action {
    Object call();
}
