// Stand-in for Guava's empty ImmutableSet (the entry set of an empty map).
package unnamed;

import java.util.Iterator;

public final class EmptyImmutableSet extends ImmutableSet {
    public static final EmptyImmutableSet INSTANCE = new EmptyImmutableSet();

    @Override
    public Iterator iterator() {
        return ImmutableList.EMPTY_ITERATOR;
    }

    @Override
    public int size() {
        return 0;
    }
}
