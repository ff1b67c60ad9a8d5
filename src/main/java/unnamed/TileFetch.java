package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Fetches one tile for NavigationView: download (or read from the disk cache), decode into the
 * memory cache, or record the failure time; then clear the pending mark and redraw.
 */
public final class TileFetch implements Runnable {
    public final TileCache cache;
    public final int zoom;
    public final int x;
    public final int y;
    public final long key;

    public TileFetch(TileCache cache, int zoom, int x, int y, long key) {
        this.cache = cache;
        this.zoom = zoom;
        this.x = x;
        this.y = y;
        this.key = key;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(AppUtils.downloadTile(cache.dir, cache.layer, zoom, x, y).getPath());
        } catch (Exception e) {
            // Left null: recorded as a failure below.
        }
        synchronized (cache.pending) {
            if (bitmap != null) {
                cache.bitmaps.put(key, bitmap);
            } else {
                cache.failedAt.put(key, System.currentTimeMillis());
            }
            cache.pending.remove(key);
        }
        cache.callback.onError(key);
    }
}
