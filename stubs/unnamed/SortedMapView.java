// Stand-in for Guava's SortedIterable: a collection that carries the comparator it is sorted by.
package unnamed;

import java.util.AbstractCollection;
import java.util.Comparator;

public abstract class SortedMapView extends AbstractCollection {
    public final Comparator comparator;

    public SortedMapView(Comparator comparator) {
        this.comparator = comparator;
    }
}
