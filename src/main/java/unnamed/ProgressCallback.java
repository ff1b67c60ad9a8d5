package unnamed;

/**
 * Told the metres done along the route and the metres off it.
 */
public interface ProgressCallback extends PairFunction {
}
