/*
 * Exercises the navigation map's layer menu and tile cache: saving a layer for offline use,
 * drawing tiles that are then kept on disk, hiding tiles, and holding back requests after
 * failures. A route is opened through NavigationTest.open, and tiles are counted by drawing the
 * map onto a recording canvas.
 */
package obnetia.girolegacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.NavigationView;

public class MapTest extends AppTestBase {
    /**
     * Opens the layer dialog from its button, checks it offers six items and picks one by index.
     */
    void pick(NavActivity nav, int item) {
        click(nav, "🗺");
        AlertDialog d = (AlertDialog) dialog();
        assertEquals(6, shadowOf(d).getItems().length);
        shadowOf(d).clickOnItem(item);
        idle();
    }

    /** Draws the map until its tile requests are done; the tiles drawn. */
    int drawTiles(NavigationView map) {
        // The first draw starts the tile requests; once some reached the server and none are
        // pending, a second draw counts the tiles now at hand.
        NavigationTest.drawn(map);
        waitFor("the tiles", () -> !tiles.requests.isEmpty() && map.tileCache.pending.isEmpty());
        return Collections.frequency(NavigationTest.drawn(map), "tile");
    }

    static int files(File dir) {
        File[] in = dir.listFiles();
        // Counts files ending in .img anywhere under dir, the form saved tiles take on disk.
        int n = dir.getName().endsWith(".img") ? 1 : 0;
        for (int i = 0; in != null && i < in.length; i++) n += files(in[i]);
        return n;
    }

    @Test
    public void backgroundMapAndOfflineTiles() throws Exception {
        NavActivity nav = NavigationTest.open(this, NavigationTest.ROUTE);
        NavigationView map = nav.map;
        // Item 5 saves the osm layer offline; every tile request becomes one saved file and the
        // toast gives that count.
        pick(nav, 5);
        waitFor("the offline toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Mappa offline"));
        int saved = files(new File(nav.getCacheDir(), "tiles/osm"));
        assertTrue(saved > 20);
        assertEquals("Mappa offline: " + saved + " tessere salvate", ShadowToast.getTextOfLatestToast());
        assertEquals(saved, tiles.requests.size());
        assertEquals("osm", map.getLayer().key);

        tiles.requests.clear();
        pick(nav, 2);
        int drawn = drawTiles(map);
        assertTrue(drawn > 0);
        assertEquals(drawn, tiles.requests.size());
        for (String p : tiles.requests) {
            // A request path such as /osm/1/2/3.png is expected on disk as tiles/osm/1/2/3.img
            // under the cache directory.
            assertTrue(p, new File(nav.getCacheDir(), "tiles/" + p.substring(1).replace(".png", ".img")).exists());
        }
        assertTrue(NavigationTest.drawn(map).contains(map.getLayer().attribution));
        pick(nav, 0);
        assertFalse(NavigationTest.drawn(map).contains("tile"));

        tiles.failStatus = 500;
        tiles.requests.clear();
        pick(nav, 3);
        assertEquals(0, drawTiles(map));
        List<String> asked = List.copyOf(tiles.requests);
        assertEquals(0, drawTiles(map));
        assertEquals(asked, tiles.requests);
        // Ageing each failure time by 30 s lets the cache ask again, doubling the requests; before
        // that, a second draw repeated none.
        map.tileCache.failedAt.replaceAll((key, at) -> at - 30000);
        drawTiles(map);
        assertEquals(2 * asked.size(), tiles.requests.size());
    }
}
