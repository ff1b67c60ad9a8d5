// Stand-in for Guava's RegularImmutableMap entry-set asList view: index i is the i-th entry of the map behind the set.
package unnamed;

public final class EntryListView extends ImmutableList {
    public final EntrySetView set;

    public EntryListView(EntrySetView set) {
        this.set = set;
    }

    @Override
    public Object get(int index) {
        return set.map.entryList.get(index);
    }

    @Override
    public int size() {
        return set.map.entryList.size();
    }
}
