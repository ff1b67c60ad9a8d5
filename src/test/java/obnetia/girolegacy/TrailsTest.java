/*
 * Opens the trail status screen twice and compares every text on it. The first time, the live list
 * is grouped by zone, with each zone's status and each trail's update time and code. The second
 * time firestore fails with 500, and the same list is expected under an offline notice.
 */
package obnetia.girolegacy;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TrailsTest extends AppTestBase {
    @Test
    public void trailsByZoneThenOfflineFromCache() {
        MainActivity main = startMain();
        List<String> online = new ArrayList<>(List.of("Stato dei trail", "Appennino", "chiuso", "Ca' Bortolani", "aggiornato", "S4",
                "attenzione", "Via degli Dei - Monzuno", "aggiornato", "S3", "Colli bolognesi", "aperto",
                "Sentiero dei Bregoli", "aggiornato", "S2", "Senza zona", "aperto", "Pista del parco", "S1"));
        assertEquals(online, showTrails(main));
        back();
        firestore.failStatus = 500;
        online.add(1, "Offline: dati salvati l'ultima volta");
        assertEquals(online, showTrails(main));
    }

    List<String> showTrails(MainActivity main) {
        click(main, "🚵  Stato dei trail");
        follow();
        settle();
        // Update times vary, so any text starting "aggiornato " is cut to that word.
        return texts(current()).stream().map(t -> t.startsWith("aggiornato ") ? "aggiornato" : t).toList();
    }
}
