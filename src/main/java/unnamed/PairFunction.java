package unnamed;

/**
 * A callback with two arguments.
 */
public interface PairFunction {
    Object report(Object first, Object second);
}
