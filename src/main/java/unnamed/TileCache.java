package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The tile cache of one map layer: decoded tiles in memory, keys being fetched, failure times
 * (guarded by the lock on pending), and the workers that run TileFetch.
 */
public final class TileCache {
    public final File dir;
    public final TileRequest layer;
    public final TileCacheCallback callback;
    /**
     * Key: zoom << 56 | x << 28 | y. A view needs at most 36 tiles.
     */
    public final LruCache<Long, Bitmap> bitmaps = new LruCache<>(48);
    public final HashSet<Long> pending = new HashSet<>();
    public final HashMap<Long, Long> failedAt = new HashMap<>();
    public final ExecutorService executor = Executors.newFixedThreadPool(2);

    public TileCache(File dir, TileRequest layer, TileCacheCallback callback) {
        this.dir = dir;
        this.layer = layer;
        this.callback = callback;
    }
}
