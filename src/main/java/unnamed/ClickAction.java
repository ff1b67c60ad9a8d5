package unnamed;

/**
 * An Action run by a tap.
 */
public interface ClickAction extends Action {
}
