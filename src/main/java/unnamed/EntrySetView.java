/*
 * Read-only entry-set view over a FixedMap. Membership, size and hash come from the map, and
 * iteration goes through a list view built over this set.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends FixedSet {
    public final FixedMap map;

    public EntrySetView(FixedMap fixedMap) {
        this.map = fixedMap;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object value = this.map.get(entry.getKey());
            // An entry matches only when the map holds a non-null value equal to the entry's
            // value, so an entry with a null value is never reported as contained.
            if (value != null && value.equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final ImmutableListIterator fixedIterator() {
        return asList().listIterator(0);
    }

    @Override
    public final ImmutableList createAsList() {
        return new EntryListView(this);
    }

    @Override
    public final int hashCode() {
        return StringFormat.setHashCode(this.map.entrySet());
    }

    @Override
    public final Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.entryList.size();
    }
}
