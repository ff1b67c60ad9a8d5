/*
 * Covers the personal space screen: listing a signed-in user's rides and uploaded files, opening
 * one in navigation, deleting one, uploading GPX files with their limits, and the signed-out hint.
 * Uploads skip the document picker by writing a file to the cache and passing its Uri straight to
 * onActivityResult with request code 9. Server effects are read from the Firestore request log and
 * stored documents.
 */
package obnetia.girolegacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MySpaceTest extends AppTestBase {
    /**
     * A minimal two-point track, used as upload content and as the head of the oversized file.
     */
    static final String GPX = "<?xml version=\"1.0\"?><gpx><trk><trkseg><trkpt lat=\"44.49\" lon=\"11.34\"/>"
            + "<trkpt lat=\"44.50\" lon=\"11.35\"/></trkseg></trk></gpx>";

    /**
     * Signs in when asked, opens the space from the main screen and waits for its loads, so the
     * returned screen already shows its lists.
     */
    MySpaceActivity space(boolean signedIn) {
        MainActivity main = startMain();
        if (signedIn) signIn(main, "mario.rossi@example.com");
        click(main, "☁  Il mio spazio");
        MySpaceActivity a = follow();
        settle();
        return a;
    }

    /**
     * Waits for this exact latest toast, then settles so the lists have refreshed after the
     * action.
     */
    void toast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        settle();
    }

    void upload(MySpaceActivity a, byte[] content) throws Exception {
        File f = new File(a.getCacheDir(), "giro.gpx");
        Files.write(f.toPath(), content);
        a.onActivityResult(9, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    long posts() {
        // The number of POSTs to a rides path in the request log.
        return firestore.requests.stream().filter(r -> r.startsWith("POST") && r.contains("/rides")).count();
    }

    @Test
    public void listsOpensAndDeletesRides() {
        MySpaceActivity a = space(true);
        List<String> t = texts(a);
        List<String> want = Arrays.asList("Ultimi giri registrati (2/3)", "Giro del mattino", "Salita a San Luca",
                "File caricati (2/3)", "Giro dei Colli", "Anello del Reno", "⬆  Carica un GPX");
        // Filtering to the wanted lines checks their order while ignoring per-row details; each
        // counter shows two of three allowed items, and a seeded entry that must stay hidden is
        // checked next.
        assertEquals(want, t.stream().filter(want::contains).toList());
        assertFalse(t.contains("Vecchio percorso"));
        assertTrue(t.stream().anyMatch(s -> s.endsWith("  ·  12,3 km")));
        assertTrue(t.contains("scade il 14/01/2099"));

        click(a, "Giro del mattino");
        waitFor("NavActivity", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent nav = shadowOf(a).getNextStartedActivity();
        assertEquals(NavActivity.class.getName(), nav.getComponent().getClassName());
        assertEquals("Giro del mattino", nav.getStringExtra("title"));
        assertTrue(new File(nav.getStringExtra("gpx")).length() > 0);

        // The first delete button on screen belongs to ride r1; after it the ride count drops to
        // 1/3.
        click(a, "🗑");
        toast("Eliminato");
        assertTrue(firestore.requests.stream().anyMatch(r -> r.startsWith("DELETE ") && r.contains("/rides/r1")));
        assertFalse(texts(a).contains("Giro del mattino"));
        assertTrue(texts(a).contains("Ultimi giri registrati (1/3)"));
    }

    @Test
    public void rideWithoutGpxShowsToast() {
        MySpaceActivity a = space(true);
        click(a, "Salita a San Luca");
        waitFor("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Nessun GPX disponibile ("));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void uploadAddsRideThenRefusesFourth() throws Exception {
        MySpaceActivity a = space(true);
        click(a, "⬆  Carica un GPX");
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // The upload is stored under an id starting up_, with kind upload and an expiry exactly 30
        // × 86 400 000 ms after atMillis; the server object's lock is held while reading its
        // documents.
        upload(a, GPX.getBytes("UTF-8"));
        toast("File caricato: resta online 30 giorni.");
        assertTrue(texts(a).contains("File caricati (3/3)"));
        JSONObject ride;
        synchronized (firestore) {
            ride = firestore.docs.entrySet().stream().filter(e -> e.getKey().contains("/rides/up_")).findFirst().get().getValue();
        }
        assertEquals("upload", ride.getJSONObject("kind").getString("stringValue"));
        long at = ride.getJSONObject("atMillis").getLong("integerValue");
        long exp = java.time.Instant.parse(ride.getJSONObject("expiresAt").getString("timestampValue")).toEpochMilli();
        assertEquals(30L * 86400000L, exp - at);

        // A fourth file is refused before any request: only one POST was ever sent.
        upload(a, GPX.getBytes("UTF-8"));
        toast("Hai già 3 file caricati: eliminane uno prima.");
        assertEquals(1, posts());
    }

    @Test
    public void refusesNonGpxAndLargeFiles() throws Exception {
        MySpaceActivity a = space(true);
        upload(a, "nome;km\nColli;42\n".getBytes("UTF-8"));
        toast("Il file non sembra un GPX valido.");
        // One byte over 2 MB, starting with valid GPX and padded with spaces, so only its size can
        // cause the refusal.
        byte[] big = new byte[2 * 1024 * 1024 + 1];
        Arrays.fill(big, (byte) ' ');
        System.arraycopy(GPX.getBytes("UTF-8"), 0, big, 0, GPX.length());
        upload(a, big);
        toast("File troppo grande (massimo 2 MB).");
        assertEquals(0, posts());
    }

    @Test
    public void signedOutShowsOnlyHint() {
        // Signed out, the screen shows only a hint, no upload button, and sends no request.
        MySpaceActivity a = space(false);
        assertTrue(texts(a).contains("Accedi con Google dal menu principale per usare il tuo spazio."));
        assertFalse(texts(a).contains("⬆  Carica un GPX"));
        assertTrue(firestore.requests.isEmpty());
    }
}
