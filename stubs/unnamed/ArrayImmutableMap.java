// Stand-in for Guava's RegularImmutableMap: looks keys up in entryList and keeps the values in the same order.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ArrayImmutableMap extends FixedMap {
    public final Collection values;

    // entries: Map.Entry objects with distinct non-null keys and non-null values.
    public ArrayImmutableMap(List entries) {
        super(entries);
        ArrayList list = new ArrayList();
        for (Object entry : entries) {
            list.add(((Map.Entry) entry).getValue());
        }
        values = Collections.unmodifiableList(list);
    }

    @Override
    public Object get(Object key) {
        for (Object entry : entryList) {
            if (((Map.Entry) entry).getKey().equals(key)) {
                return ((Map.Entry) entry).getValue();
            }
        }
        return null;
    }

    @Override
    public int size() {
        return entryList.size();
    }

    @Override
    public Set keySet() {
        LinkedHashSet keys = new LinkedHashSet();
        for (Object entry : entryList) {
            keys.add(((Map.Entry) entry).getKey());
        }
        return Collections.unmodifiableSet(keys);
    }

    @Override
    public Collection values() {
        return values;
    }
}
