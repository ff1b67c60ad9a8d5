// Stand-in for Guava's array-backed ImmutableList (RegularImmutableList): the list every ImmutableList name builds.
package unnamed;

public class FrozenList extends ImmutableList {
    public final Object[] items;

    public FrozenList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
