/*
 * Base class for a read-only Map. put, putAll, remove and clear always throw
 * UnsupportedOperationException. Lookups, equality, hashing and printing are built from get, size
 * and an entry set that is created lazily and cached. entrySet and containsValue cast this to
 * ArrayImmutableMap, so those two methods need that subclass.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public abstract class ImmutableMap implements Map, Serializable {
    public static final Map.Entry[] EMPTY_ENTRIES = new Map.Entry[0];
    /**
     * Not serialised. entrySet rebuilds it on first use.
     */
    public transient ImmutableSet entrySetCache;

    @Override  // java.util.Map
    public final ImmutableSet entrySet() {
        ImmutableSet entries = this.entrySetCache;
        if(entries == null) {
            ArrayImmutableMap map = (ArrayImmutableMap)this;
            // An empty map shares the single EmptyImmutableSet instance instead of creating a new
            // view.
            entries = map.isEmpty() ? EmptyImmutableSet.INSTANCE : new EntrySetView(map);
            this.entrySetCache = entries;
        }

        return entries;
    }

    @Override  // java.util.Map
    public abstract Object get(Object key);

    @Override  // java.util.Map
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override  // java.util.Map
    public final boolean containsKey(Object key) {
        // A key mapped to null gives false here, the same as an absent key.
        return this.get(key) != null;
    }

    @Override  // java.util.Map
    public final boolean containsValue(Object value) {
        return ((ArrayImmutableMap)this).values.contains(value);
    }

    @Override  // java.util.Map
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        // Equality compares entry sets, so this map equals any Map with the same mappings,
        // whatever its class.
        return (other instanceof Map) && this.entrySet().equals(((Map)other).entrySet());
    }

    @Override  // java.util.Map
    public final Object getOrDefault(Object key, Object defaultValue) {
        Object value = this.get(key);
        return value != null ? value : defaultValue;
    }

    @Override  // java.util.Map
    public final int hashCode() {
        // Hashes the same entry set that equals compares.
        return StringFormat.hash(this.entrySet());
    }

    @Override  // java.util.Map
    public final boolean isEmpty() {
        return this.size() == 0;
    }

    @Override  // java.util.Map
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override  // java.util.Map
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override  // java.util.Map
    public final Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        int size = this.size();
        if(size >= 0) {
            // Sizes the builder at 8 characters per entry, capped at 0x40000000. The long multiply
            // avoids int overflow: size 200,000,000 gives 1,600,000,000, which is capped to
            // 1,073,741,824.
            StringBuilder builder = new StringBuilder(((int)Math.min(((long)size) * 8L, 0x40000000L)));
            builder.append('{');
            // first stays 1 until the first entry is written, so ", " appears only between
            // entries, for example {a=1, b=2}.
            int first = 1;
            Iterator iterator = ((Map)this).entrySet().iterator();
            do {
                if(!iterator.hasNext()) {
                    break;
                }

                Object entry = iterator.next();
                if(first == 0) {
                    builder.append(", ");
                }

                builder.append(((Map.Entry)entry).getKey());
                builder.append('=');
                builder.append(((Map.Entry)entry).getValue());
                first = 0;
            }
            while(true);

            builder.append('}');
            return builder.toString();
        }

        // Reached only when size is negative.
        IndexFunction.fail("size cannot be negative but was: " + size);
        return null;
    }
}
