package obnetia.girolegacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {
    static final String MARIO = "mario.rossi@example.com";

    @Test
    public void signInShowsAccountChooserAndSignOut() {
        MainActivity main = startMain();
        signIn(main, MARIO);
        assertNotNull(find(main, "Account: " + MARIO));
        assertNotNull(find(main, "📋  Scegli calendario"));
        assertNotNull(find(main, "Esci dall'account"));
        assertNull(find(main, "🔑  Accedi con Google"));
    }

    @Test
    public void emptyOrCancelledSignInStaysSignedOutWithToast() {
        MainActivity main = startMain();
        signIn(main, "  ");
        assertEquals("Accesso annullato", ShadowToast.getTextOfLatestToast());
        click(main, "🔑  Accedi con Google");
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertNotNull(find(main, "Non hai fatto l'accesso"));
        assertNull(find(main, "Esci dall'account"));
    }

    @Test
    public void signOutClearsAccountButKeepsCalendar() {
        RuntimeEnvironment.getApplication().getSharedPreferences("g", Context.MODE_PRIVATE).edit().putString("code", "K3TDZW").putString("calname", "Amici della Futa").commit();
        MainActivity main = startMain();
        signIn(main, MARIO);
        click(main, "Esci dall'account");
        assertNotNull(find(main, "Non hai fatto l'accesso"));
        assertNotNull(find(main, "🔑  Accedi con Google"));
        assertNull(find(main, "Esci dall'account"));
        assertEquals("K3TDZW", main.code.getText().toString());
        assertNotNull(find(main, "Amici della Futa"));
    }

    @Test
    public void chooseCalendarFromOwnedSharedAndRecent() {
        MainActivity main = startMain();
        signIn(main, MARIO);
        click(main, "📋  Scegli calendario");
        Activity list = follow();
        settle();
        assertEquals(List.of("I miei calendari", "Tocca un calendario per usarlo", "Ciclisti del Reno", "7PGHNQ · tuo",
                "Amici della Futa", "K3TDZW · editor", "MTB Appennino", "R8VXLC · recente"), texts(list));
        click(list, "Amici della Futa");
        assertTrue(list.isFinishing());
        back();
        assertEquals("K3TDZW", main.code.getText().toString());
        assertNotNull(find(main, "Amici della Futa"));
    }

    @Test
    public void listWithoutCalendarsThenServerError() {
        MainActivity main = startMain();
        signIn(main, "nessuno@example.com");
        click(main, "📋  Scegli calendario");
        follow();
        waitForText("Nessun calendario trovato per nessuno@example.com");
        back();
        firestore.failStatus = 500;
        click(main, "📋  Scegli calendario");
        follow();
        waitForText("Errore: HTTP 500");
    }
}
