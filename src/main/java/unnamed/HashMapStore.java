/*
 * IterableEntryMap that looks entries up by key in a HashMap index and keeps that index in step on
 * removal.
 */
package unnamed;

import java.util.HashMap;

public final class HashMapStore extends IterableEntryMap {
    public final HashMap<Object, MapEntry> entries = new HashMap<>();

    @Override // unnamed.IterableEntryMap
    public final MapEntry getEntry(Object obj) {
        return this.entries.get(obj);
    }

    @Override // unnamed.IterableEntryMap
    public final Object remove(Object obj) {
        // The superclass removal runs first, while the key is still indexed, and only then does
        // the key leave the index.
        Object removed = super.remove(obj);
        this.entries.remove(obj);
        return removed;
    }
}
