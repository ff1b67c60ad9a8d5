// Stand-in for Play Services' Feature under its other name (AbstractFilterHandler); Feature is the class.
package unnamed;

public abstract class FilterResult extends AbstractSafeParcelable {
}
