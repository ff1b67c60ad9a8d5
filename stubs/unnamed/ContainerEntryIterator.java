// Stand-in for androidx.collection IndexBasedArrayIterator over an EntryTable's keys.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * remove throws here, whereas IndexBasedArrayIterator removes the last entry.
 */
public class ContainerEntryIterator implements Iterator {
    public final EntryTable table;
    public int index;

    public ContainerEntryIterator(EntryTable table) { this.table = table; }

    @Override
    public boolean hasNext() { return index < table.count; }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        return table.keys[index++];
    }
}
