// Stand-in for Guava's ImmutableSet.CachingAsList: asList() is built once by createAsList() and iterated by fixedIterator().
package unnamed;

public abstract class FixedSet extends ImmutableSet {
    public transient FixedList cachedList;

    public abstract FixedListIterator fixedIterator();

    public abstract FixedList createAsList();

    @Override
    public FixedList asList() {
        FixedList list = cachedList;
        if (list == null) {
            cachedList = list = createAsList();
        }
        return list;
    }

    @Override
    public UnmodifiableIterator listIterator() {
        return fixedIterator();
    }
}
