package unnamed;

import android.content.DialogInterface;

import java.io.File;
import java.util.LinkedHashSet;

import obnetia.girolegacy.NavActivity;

/**
 * "Mappa di sfondo" dialog: item 0 is the track alone, items 1..n are TileRequest.SOURCES, the
 * last item downloads the route's tiles for offline use.
 */
public final class MapSourceClickListener implements DialogInterface.OnClickListener {
    public final NavActivity activity;

    public MapSourceClickListener(NavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NavigationView map = activity.map;
        SourceSet sources = TileRequest.SOURCES;
        if (which == 0) {
            map.setLayer(null);
        } else if (which <= sources.size()) {
            map.setLayer(sources.get(which - 1));
        } else {
            Route route = map.getRoute();
            if (route == null) return;
            // Without a background map the first source is chosen and shown.
            if (map.getLayer() == null) map.setLayer(sources.get(0));
            TileRequest layer = map.getLayer();
            File dir = new File(activity.getCacheDir(), "tiles/".concat(layer.key));
            AppUtils.showToast(activity, "Scarico la mappa del percorso…");
            new Thread(() -> download(route, layer, dir)).start();
        }
    }

    /**
     * Fetches, into the folder the map reads, every tile within one tile of the route at zoom 12
     * to 16 (at most the source's), sampling the route every 100 m. Stops when the screen
     * closes; otherwise ends with a toast.
     */
    private void download(Route route, TileRequest layer, File dir) {
        NavCallback stop = new NavCallback(activity, 0);
        int done = 0;
        int failed = 0;
        float length = route.distances[route.count - 1];
        for (int z = 12; z <= Math.min(16, layer.maxZoom); z++) {
            int n = 1 << z;
            LinkedHashSet<Long> tiles = new LinkedHashSet<>();
            for (float d = 0.0F; ; d += 100.0F) {
                double[] point = route.pointAt(Math.min(d, length));
                int tx = (int) Math.floor((point[1] + 180.0D) / 360.0D * n);
                int ty = AppUtils.getTileY(n, point[0]);
                for (int cx = Math.max(tx - 1, 0); cx <= Math.min(tx + 1, n - 1); cx++) {
                    for (int cy = Math.max(ty - 1, 0); cy <= Math.min(ty + 1, n - 1); cy++) {
                        tiles.add(((long) cx << 28) | cy);
                    }
                }
                if (d >= length) break;
            }
            for (long tile : tiles) {
                if ((Boolean) stop.call()) return;
                try {
                    AppUtils.downloadTile(dir, layer, z, (int) (tile >> 28), (int) (tile & 0xFFFFFFFL));
                    done++;
                } catch (Exception e) {
                    failed++;
                }
            }
        }
        String message = "Mappa offline: " + done + " tessere salvate"
                + (failed > 0 ? ", " + failed + " non scaricate" : "");
        activity.runOnUiThread(() -> AppUtils.showToast(activity, message));
    }
}
