/*
 * Set view over an EntryTable: size reads the table's count, iteration walks it through
 * ContainerEntryIterator, and AbstractSet builds its other read operations on those two.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class MapKeySet extends AbstractSet {

    public final EntryTable map;

    public MapKeySet(EntryTable map) {
        super();
        this.map = map;
    }

    @Override
    public final Iterator iterator() {

        return new ContainerEntryIterator(this.map);
    }

    @Override
    public final int size() {

        return this.map.count;
    }
}
