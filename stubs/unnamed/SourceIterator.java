// Stand-in for Kotlin's EnumEntries iterator, over the tile sources of a SourceSet.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SourceIterator implements Iterator<TileRequest> {
    public final SourceSet set;
    public int index;

    public SourceIterator(SourceSet set) {
        this.set = set;
    }

    @Override
    public boolean hasNext() {
        return index < set.size();
    }

    @Override
    public TileRequest next() {
        if (!hasNext()) throw new NoSuchElementException();
        return set.get(index++);
    }
}
