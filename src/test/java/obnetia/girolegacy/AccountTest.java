/*
 * Robolectric tests of the account flow on MainActivity: signing in, a blank or cancelled sign-in,
 * signing out, and picking a calendar from the server list, including an empty list and an HTTP
 * failure. Two further tests check the Base64 encoder's final partial block and the CBOR decoder's
 * text length. Helpers such as startMain, signIn, click, find, follow, settle and back are
 * inherited, and the tests treat a null from find as the text being absent from the screen.
 */
package obnetia.girolegacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.Base64Encoder;
import unnamed.CborDecoder;
import unnamed.CborTextString;

public class AccountTest extends AppTestBase {
    /**
     * The calendar list test expects this account to own one calendar, edit another and have a
     * third in its recent list.
     */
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

    /**
     * A blank e-mail counts as a cancelled sign-in and shows a toast; the negative button of the
     * sign-in dialog shows a second one, so the count reaches 2.
     */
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
        // Saves a calendar code and name before MainActivity starts, so the screen opens with that
        // calendar chosen and the test can check that sign-out leaves it in place.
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
        // A header and a hint, then two lines per calendar: its name, then its code tagged as
        // owned, editor or recent.
        assertEquals(List.of("I miei calendari", "Tocca un calendario per usarlo", "Ciclisti del Reno", "7PGHNQ · tuo",
                "Amici della Futa", "K3TDZW · editor", "MTB Appennino", "R8VXLC · recente"), texts(list));
        click(list, "Amici della Futa");
        // Tapping a row finishes the list screen; going back shows the chosen code and name on the
        // main screen.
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
        // Makes the server answer 500, so the list opened a second time shows the HTTP error
        // instead of calendars.
        firestore.failStatus = 500;
        click(main, "📋  Scegli calendario");
        follow();
        waitForText("Errore: HTTP 500");
    }

    @Test
    public void base64EncodesTheLastPartialBlock() throws Exception {
        StringBuilder out = new StringBuilder();
        // Four bytes are one full three-byte block plus one leftover byte: 1, 2, 3 encode to AQID,
        // and the leftover byte gives two characters padded with two equals signs.
        new Base64Encoder("base64()", "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/")
                .encodeBlocks(out, new byte[] {1, 2, 3, 4}, 4);
        assertEquals("AQIDBA==", out.toString());
    }

    @Test
    public void cborTextLengthIsCheckedInUtf8Bytes() throws Exception {
        // Major type 3 with a one-byte length in item[1], per the CBOR standard; that length, 24,
        // is filled by twelve two-byte UTF-8 sequences, which use up all 26 bytes.
        byte[] item = new byte[26];
        item[0] = 0x78;
        item[1] = 24;
        for (int i = 2; i < item.length; i += 2) {
            item[i] = (byte) 0xC3;
            item[i + 1] = (byte) 0xA8;
        }
        CborTextString decoded = (CborTextString) AppUtils.decode(new CborDecoder(new ByteArrayInputStream(item)));
        // Passes only if the length is counted in bytes: counted as characters, 24 would need 48
        // bytes and run past the input.
        assertEquals("èèèèèèèèèèèè", decoded.value);
    }
}
