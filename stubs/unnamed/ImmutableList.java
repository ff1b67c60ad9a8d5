// Stand-in for Guava's ImmutableList: a read-only random-access list; FrozenList is the array-backed one.
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collections;
import java.util.RandomAccess;

public abstract class ImmutableList extends AbstractList implements RandomAccess, Serializable {
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(Collections.emptyList(), 0);

    // The first length elements.
    public static ImmutableList asImmutableList(Object[] elements, int length) {
        // Always copies, whereas Guava keeps the given array itself when length covers it.
        return new FrozenList(Arrays.copyOf(elements, length));
    }

    @Override
    public ImmutableListIterator listIterator(int index) {
        AppUtils.checkPositionIndexes(index, index, size());
        return new ImmutableListIterator(this, index);
    }

    public ImmutableList reverse() {
        return size() > 1 ? new ReversedList(this) : this;
    }

    @Override
    public ImmutableList subList(int from, int to) {
        AppUtils.checkPositionIndexes(from, to, size());
        return new FrozenList(Arrays.copyOfRange(toArray(), from, to));
    }
}
