/*
 * LruCache without a sizeOf override, so the limit counts entries, each weighing 1.
 */
package unnamed;

import android.util.LruCache;

public final class LruMemoryCache extends LruCache {
    public LruMemoryCache(int sizeBytes) {
        super(sizeBytes);
    }
}
