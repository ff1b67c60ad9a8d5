/*
 * Drives NavActivity along a route given in metres around a fixed point, feeding GPS fixes to the
 * LocationManager shadow and reading back what the map draws and what text-to-speech says. Metres
 * become degrees with 111 132 m per degree of latitude and LON_M per degree of longitude; drawn()
 * captures the map's texts on a Canvas that records instead of painting. Tests cover turn
 * guidance, off-route hysteresis, the control buttons with simulated riding, and a file with no
 * route.
 */
package obnetia.girolegacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.NavigationView;

public class NavigationTest extends AppTestBase {
    /**
     * LON_M is metres per degree of longitude at LAT: 111 320 × cos 44.5° ≈ 79 400 m.
     */
    static final double LAT = 44.5, LON = 11.3, LON_M = 111320 * Math.cos(Math.toRadians(LAT));
    /** North 300 m, east 300 m, north 300 m: a right turn at 300 m, a left one at 600 m. */
    static final String ROUTE = gpx(0, 0, 300, 0, 300, 300, 600, 300);

    /** A GPX track through points given as metres north and east of (LAT, LON). */
    static String gpx(double... ne) {
        StringBuilder s = new StringBuilder("<gpx><trk><name>Prova</name><trkseg>");
        for (int i = 0; i < ne.length; i += 2) {
            // Values are read in pairs, north then east; e.g. 300, 0 gives lat LAT + 300 / 111 132
            // ≈ LAT + 0.0027°.
            s.append("<trkpt lat=\"").append(LAT + ne[i] / 111132).append("\" lon=\"").append(LON + ne[i + 1] / LON_M).append("\"/>");
        }
        return s.append("</trkseg></trk></gpx>").toString();
    }

    /** Opens the GPX text from the main screen's file picker, with the location permission granted. */
    static NavActivity open(AppTestBase t, String gpx) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.gpx");
        Files.writeString(file.toPath(), gpx);
        MainActivity main = t.startMain();
        t.click(main, "🧭  Naviga un file GPX");
        // The picker is started for result with code 7; the result is then delivered as if the
        // written file had been chosen.
        assertEquals(7, shadowOf(main).getNextStartedActivityForResult().requestCode);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        t.waitFor("the navigation screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        NavActivity nav = t.follow();
        // Returns once the route is loaded or loading ended with some other message, so error
        // cases come back too.
        t.waitFor("the route", () -> nav.map.getRoute() != null || !nav.loadingView.getText().toString().startsWith("Carico"));
        return nav;
    }

    /** The texts the map draws, with "tile" for each tile bitmap. */
    static List<String> drawn(NavigationView map) {
        List<String> out = new ArrayList<>();
        // The bitmap gives the canvas the view's size; only text and the Rect/RectF form of
        // drawBitmap are recorded.
        map.onDraw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override public void drawText(String text, float x, float y, Paint paint) { out.add(text); }
            @Override public void drawBitmap(Bitmap b, Rect src, RectF dst, Paint paint) { out.add("tile"); }
        });
        return out;
    }

    long fixes;

    List<String> fix(NavActivity nav, double north, double east) {
        simulateFix(nav, LAT + north / 111132, LON + east / LON_M, ++fixes);
        return drawn(nav.map);
    }

    /** Hands the screen's LocationManager the n-th GPS fix; each n is later in elapsed realtime. */
    static void simulateFix(Activity nav, double lat, double lon, long n) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // Two seconds of elapsed realtime per fix, so the third fix is at 6 s.
        l.setElapsedRealtimeNanos(n * 2_000_000_000L);
        shadowOf((LocationManager) nav.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        idle();
    }

    static List<String> spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    @Test
    public void navigatesAPickedGpxFile() throws Exception {
        // The route is 900 m with two turns. At 100 m north the right turn is 200 m ahead with 800
        // m left; the turn is spoken when 30 m away but not at 50 m.
        NavActivity nav = open(this, ROUTE);
        assertEquals("import.gpx", nav.getTitle().toString());
        assertEquals(View.GONE, nav.loadingView.getVisibility());
        assertEquals(List.of("In attesa del GPS…", "Percorso 900 m · 2 svolte"), drawn(nav.map));
        assertEquals(List.of("200 m", "A destra", "Mancano 800 m"), fix(nav, 100, 0));
        fix(nav, 250, 0);
        assertEquals(List.of(), spoken());
        assertEquals(List.of("30 m", "A destra", "Mancano 630 m"), fix(nav, 270, 0));
        assertEquals(List.of("Svolta a destra"), spoken());
        // Past the first turn, 100 m east: the left turn at 600 m is 200 m ahead and 500 m remain.
        assertEquals(List.of("200 m", "A sinistra", "Mancano 500 m"), fix(nav, 300, 100));
        assertEquals(List.of("Prosegui sul percorso", "Mancano 150 m"), fix(nav, 450, 300));
    }

    @Test
    public void offRouteHasHysteresis() throws Exception {
        NavActivity nav = open(this, ROUTE);
        // Off by 45 m, then 2 km away, is shown as far from the route without speaking; 100 m off
        // is announced once.
        fix(nav, 100, -45);
        assertEquals("Lontano dal percorso", fix(nav, -2000, 0).get(0));
        assertEquals(List.of(), spoken());
        assertTrue(fix(nav, 100, -100).contains("Fuori percorso"));
        assertEquals(List.of("Fuori tracciato"), spoken());
        // Back to 40 m off says nothing, so the off-route state holds; only at 20 m is the return
        // announced.
        fix(nav, 100, -40);
        assertEquals(1, spoken().size());
        fix(nav, 100, -20);
        assertEquals(List.of("Fuori tracciato", "Di nuovo sul percorso"), spoken());
    }

    @Test
    public void buttonsChangeZoomOrientationVoiceAndRide() throws Exception {
        NavActivity nav = open(this, ROUTE);
        NavigationView map = nav.map;
        float zoom = map.zoom;
        click(nav, "+");
        // + scales zoom by 0.7 and − by 1.4, so the pair leaves 0.7 × 1.4 = 0.98 of the start.
        assertEquals(zoom * 0.7f, map.zoom, 0.01f);
        click(nav, "−");
        assertEquals(zoom * 0.98f, map.zoom, 0.01f);
        click(nav, "↑");
        assertFalse(map.headingUp);
        click(nav, "N");
        assertTrue(map.headingUp);
        // Muted, an off-route fix says nothing; unmuting later speaks only the confirmation.
        click(nav, "🔊");
        fix(nav, 100, -100);
        assertEquals(List.of(), spoken());
        map.setFollow(false);
        click(nav, "◎");
        assertTrue(map.follow && nav.navigating);
        click(nav, "🔇");
        assertEquals(List.of("Voce attiva"), spoken());
        // ▶ simulates riding: 5 s of looper time covers about 150 m, and a real fix meanwhile
        // doesn't move progress; after ■, time alone changes nothing and a fix at 500 m north, 300
        // m east counts 300 + 300 + 200 = 800 m done.
        click(nav, "▶");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        float done = map.getDoneMeters();
        assertEquals(150, done, 10);
        fix(nav, 500, 300);
        assertEquals(done, map.getDoneMeters(), 0.1f);
        click(nav, "■");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(done, map.getDoneMeters(), 0.1f);
        fix(nav, 500, 300);
        assertEquals(800, map.getDoneMeters(), 1);
    }

    @Test
    public void fileWithoutRouteShowsError() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "x.gpx");
        // A one-point track has no route, so the screen, opened directly with these extras, shows
        // the error in its loading line.
        Files.writeString(file.toPath(), gpx(0, 0));
        NavActivity nav = open(Robolectric.buildActivity(NavActivity.class,
                new Intent().putExtra("gpx", file.getPath()).putExtra("title", "x")));
        waitFor("the error", () -> nav.loadingView.getText().toString().startsWith("Errore"));
        assertEquals("Errore: Il file GPX non contiene un percorso", nav.loadingView.getText().toString());
    }
}
