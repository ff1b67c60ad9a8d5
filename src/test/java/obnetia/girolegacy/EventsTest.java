/*
 * Drives the events, announcements and event-routes screens from the main screen, checking the
 * exact texts each shows, the intents its actions fire and the Firestore requests it sends. masks
 * reads the server's request log to show which fields each request asks for, including across
 * pages when the page limit is lowered. Other tests add events dated relative to today to check
 * the sort, or make the server fail to check the offline cache and the error fallback.
 */
package obnetia.girolegacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EventsTest extends AppTestBase {
    /**
     * The whole events screen for the seeded calendar, in screen order: a title line with the
     * code, then per event its date and time, difficulty, title, place and, for some, a route
     * line; upcoming events come first, then the "Passati" header and past events newest first.
     */
    static final List<String> EVENTS = List.of("Eventi · 7PGHNQ",
            "14/03/2099  08:30", "S2", "Giro dei Colli", "Bologna, Porta Saragozza", "🧭 con percorso GPX",
            "02/05/2099  07:45", "S4", "Raduno della Futa  (ANNULLATA)", "Passo della Futa",
            "20/06/2099  09:00", "S1", "Anello del Reno", "Casalecchio di Reno", "🧭 con percorso GPX", "Passati",
            "11/10/2026  09:30", "S3", "Pedalata d'autunno", "San Lazzaro di Savena", "🧭 con percorso GPX",
            "05/12/2025  19:30", "S1", "Cena sociale in bici", "Bologna, Piazza Maggiore");

    /**
     * Taps a button on the current screen, opens the activity it started, waits for its loads and
     * returns its texts; follow fails if nothing was started.
     */
    List<String> open(String button) {
        click(current(), button);
        follow();
        settle();
        return texts(current());
    }

    Intent nextStarted() {
        // Waits with peek, which leaves the intent queued, then takes it with get so later checks
        // only see newer starts.
        waitFor("a started activity", () -> shadowOf(current()).peekNextStartedActivity() != null);
        return shadowOf(current()).getNextStartedActivity();
    }

    void assertOpensRoute(String title) throws Exception {
        // The route must open in NavActivity with the given title and a gpx extra naming a file
        // whose text contains a GPX root tag.
        Intent nav = nextStarted();
        assertEquals(NavActivity.class.getName(), nav.getComponent().getClassName());
        assertEquals(title, nav.getStringExtra("title"));
        assertTrue(Files.readString(Path.of(nav.getStringExtra("gpx"))).contains("<gpx"));
    }

    void assertViews(String url) {
        // Takes the next started intent without waiting, so the tap must have fired the VIEW
        // intent by the time click's idle returns.
        Intent view = shadowOf(current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    /** The mask.fieldPaths of each logged request whose path starts with path. */
    static List<List<String>> masks(String path) {
        List<List<String>> out = new ArrayList<>();
        // Iterates a copy of the log, so requests logged by background work while this runs don't
        // change the list mid-loop.
        for (String r : new ArrayList<>(firestore.requests)) {
            // The trailing character of path picks the request kind: "events?" matches list
            // requests only, while "events/e01?" matches GETs of that one document.
            if (!r.startsWith("GET /v1/projects/YOUR_PROJECT_ID/databases/(default)/documents/" + path)) continue;
            // Splitting at ? and & isolates each query parameter; substring(16) strips the
            // 16-character "mask.fieldPaths=" prefix, leaving one field name per parameter in
            // request order.
            out.add(Arrays.stream(r.split("[?&]")).filter(p -> p.startsWith("mask.fieldPaths="))
                    .map(p -> p.substring(16)).collect(Collectors.toList()));
        }
        return out;
    }

    @Test
    public void eventsListOpensTheEventAndItsActions() throws Exception {
        MainActivity main = startMain();
        // A five-character code is refused with a toast and starts nothing.
        main.code.setText("7PGHN");
        click(main, "📅  Eventi");
        assertEquals("Il codice ha 6 caratteri", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).peekNextStartedActivity());
        // Spaces around the code and lower case are accepted: the list title shows it trimmed and
        // upper-cased.
        main.code.setText(" 7pghnq ");
        assertEquals(EVENTS, open("📅  Eventi"));

        click(current(), "Giro dei Colli");
        // The event screen gets the calendar code and the document id as extras.
        EventActivity ev = follow();
        assertEquals("7PGHNQ", ev.getIntent().getStringExtra("code"));
        assertEquals("e01", ev.getIntent().getStringExtra("id"));
        settle();
        assertEquals(List.of("Giro dei Colli", "14/03/2099  08:30", "📍 Bologna, Porta Saragozza", "Difficoltà S2",
                "Proposto da Mario Rossi", "Salite brevi, rientro per pranzo.", "🧭  Naviga questo percorso",
                "📍  Apri il ritrovo", "🔗  Apri il link"), texts(ev));
        // Each action fires a VIEW intent: the meeting point as a maps query on its coordinates,
        // then the event's link.
        click(ev, "📍  Apri il ritrovo");
        assertViews("https://maps.google.com/?q=44.4900,11.3400");
        click(ev, "🔗  Apri il link");
        assertViews("https://example.com/percorsi/colli");
        click(ev, "🧭  Naviga questo percorso");
        assertOpensRoute("Giro dei Colli");
        // Two GETs for this event: one masked to the fields the screen shows, and a separate one
        // asking for gpxData alone.
        assertEquals(List.of(List.of("titolo", "data", "ora", "localita", "ritrovo", "difficolta", "note", "annullata",
                "durataGiorni", "proponente", "linkPercorso", "link2", "gpxFileName"), List.of("gpxData")),
                masks("calendars/7PGHNQ/events/e01?"));

        back();
        // A cancelled event shows its label on its own line and no navigation, meeting-point or
        // link buttons.
        assertEquals(List.of("Raduno della Futa", "ANNULLATA", "02/05/2099  07:45", "📍 Passo della Futa", "Difficoltà S4",
                "Proposto da Lucia Bianchi", "Rinviato per lavori sulla strada."), open("Raduno della Futa  (ANNULLATA)"));
    }

    @Test
    public void announcementsSortedOrNone() {
        startMain();
        assertEquals(List.of("Avvisi · 7PGHNQ", "Assemblea dei soci", "Venerdi alle 21 nella sede del club.",
                "Iscrizioni 2027", "Le iscrizioni al club si rinnovano entro gennaio.",
                "Maglie nuove", "Le maglie si ritirano al ritrovo di sabato."), open("📣  Avvisi"));
        ((MainActivity) back()).code.setText("K3TDZW");
        // back() returns the main screen; its code is switched to a calendar with no
        // announcements, which shows a single placeholder line.
        assertEquals(List.of("Avvisi · K3TDZW", "Nessun avviso"), open("📣  Avvisi"));
    }

    @Test
    public void eventRoutesNewestFirstOpenOnTap() throws Exception {
        startMain();
        // Only events with a track are listed, newest first, each as a title row and a
        // date-and-place row.
        assertEquals(List.of("Percorsi degli eventi", "Dagli eventi · 7PGHNQ",
                "🧭  Anello del Reno", "20/06/2099  ·  Casalecchio di Reno",
                "🧭  Giro dei Colli", "14/03/2099  ·  Bologna, Porta Saragozza",
                "🧭  Pedalata d'autunno", "11/10/2026  ·  San Lazzaro di Savena"), open("🗂  Percorsi degli eventi"));
        // Tapping a row opens NavActivity directly, with no event screen in between.
        click(current(), "🧭  Anello del Reno");
        assertOpensRoute("Anello del Reno");
        // One list request, masked to the four fields the rows need.
        assertEquals(List.of(List.of("titolo", "data", "localita", "gpxFileName")), masks("calendars/7PGHNQ/events?"));
    }

    @Test
    public void listPagesAndAsksOnlyForItsFields() {
        // With one document per page, the five seeded events take five list requests, each
        // repeating the same mask.
        firestore.pageLimit = 1;
        startMain();
        assertEquals(EVENTS, open("📅  Eventi"));
        List<String> fields = List.of("titolo", "data", "ora", "localita", "difficolta", "annullata", "gpxFileName");
        assertEquals(List.of(fields, fields, fields, fields, fields), masks("calendars/7PGHNQ/events?"));
    }

    @Test
    public void upcomingAscendingFromTodayThenPastDescending() throws Exception {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        // Events dated yesterday and today, in the same dd/MM/yyyy form as the seed data, check
        // the split point: today is upcoming and first, yesterday is the newest past event.
        firestore.docs.put("calendars/7PGHNQ/events/e08", new JSONObject("{titolo:{stringValue:Ieri},data:{stringValue:'"
                + LocalDate.now().minusDays(1).format(f) + "'}}"));
        firestore.docs.put("calendars/7PGHNQ/events/e09", new JSONObject("{titolo:{stringValue:Oggi},data:{stringValue:'"
                + LocalDate.now().format(f) + "'}}"));
        startMain();
        List<String> want = List.of("Oggi", "Giro dei Colli", "Raduno della Futa  (ANNULLATA)", "Anello del Reno",
                "Passati", "Ieri", "Pedalata d'autunno", "Cena sociale in bici");
        // Keeping only the wanted titles and the header leaves a check on order alone.
        assertEquals(want, open("📅  Eventi").stream().filter(want::contains).collect(Collectors.toList()));
    }

    @Test
    public void offlineShowsEachListsOwnCacheElseAnError() {
        startMain();
        // Opening each list once while the server answers fills its own cache; after that every
        // request fails with 500.
        open("📅  Eventi");
        back();
        open("🗂  Percorsi degli eventi");
        back();
        firestore.failStatus = 500;
        List<String> offline = new ArrayList<>(open("📅  Eventi"));
        // The offline events list adds a notice as its second line and otherwise matches the
        // online list.
        assertEquals("Offline: dati salvati l'ultima volta", offline.remove(1));
        assertEquals(EVENTS, offline);
        back();
        // Announcements were never loaded, so with no cache the screen shows an error toast
        // instead.
        click(current(), "📣  Avvisi");
        follow();
        waitFor("an error toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Errore: "));
    }
}
