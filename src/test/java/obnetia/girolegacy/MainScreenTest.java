/*
 * Checks the main screen's first texts and signed-out state, and that AppUtils.runOnThread hands a
 * background result and a thrown exception to their callbacks on the main looper.
 */
package obnetia.girolegacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;
import android.view.View;

import java.util.List;

import org.junit.Test;

import unnamed.AppUtils;

public class MainScreenTest extends AppTestBase {
    @Test
    public void startShowsDefaultCodeSignedOutButtonsAndVersion() {
        MainActivity main = startMain();
        assertEquals(List.of("Giro Legacy", "Versione leggera per telefoni lenti", "Codice calendario", "7PGHNQ",
                "Non hai fatto l'accesso", "🔑  Accedi con Google", "📅  Eventi", "📣  Avvisi", "🚵  Stato dei trail",
                "☁  Il mio spazio", "🗂  Percorsi degli eventi", "🧭  Naviga un file GPX", "Versione 1.0"), texts(main));
        assertEquals(View.GONE, main.logoutBtn.getVisibility());
    }

    @Test
    public void backgroundResultAndErrorReachTheirCallbacksOnUiThread() {
        MainActivity main = startMain();
        RuntimeException boom = new IllegalStateException("boom");
        // seen[0] and seen[1] hold whether each callback ran on the main looper and seen[2] the
        // exception received; all start null so waitFor can tell a callback hasn't run yet.
        Object[] seen = new Object[3];
        AppUtils.runOnThread(() -> null, r -> seen[0] = r == null && Looper.myLooper() == Looper.getMainLooper(), e -> null, main);
        AppUtils.runOnThread(() -> { throw boom; }, r -> null, e -> seen[1] = (seen[2] = e) == boom && Looper.myLooper() == Looper.getMainLooper(), main);
        waitFor("both callbacks", () -> seen[0] != null && seen[1] != null);
        assertEquals(true, seen[0]);
        assertSame(boom, seen[2]);
        assertEquals(true, seen[1]);
    }
}
