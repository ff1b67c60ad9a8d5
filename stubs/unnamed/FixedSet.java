// Stand-in for Guava's ImmutableSet.CachingAsList: asList() is built once by createAsList() and iterated by fixedIterator().
package unnamed;

public abstract class FixedSet extends ImmutableSet {
    public transient ImmutableList cachedList;

    public abstract ImmutableListIterator fixedIterator();

    public abstract ImmutableList createAsList();

    @Override
    public ImmutableList asList() {
        ImmutableList list = cachedList;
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
