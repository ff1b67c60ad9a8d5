/*
 * Immutable holder for a single Delegate reference set at construction.
 */
package unnamed;

public final class DelegateHolder {

    public final Delegate delegate;

    public DelegateHolder(Delegate delegate) {
        super();
        this.delegate = delegate;
    }
}
