// Stand-in for androidx.arch.core SafeIterableMap: entries (MapEntry first = key, second = value) in order.
package unnamed;

import java.util.LinkedHashMap;

public class IterableEntryMap {
    public final LinkedHashMap<Object, MapEntry> map = new LinkedHashMap<>();

    public MapEntry getEntry(Object key) { return map.get(key); }

    public Object remove(Object key) {
        MapEntry entry = map.remove(key);
        return entry == null ? null : entry.second;
    }
}
