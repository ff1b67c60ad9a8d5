/*
 * Drives the app as a scripted user inside one Robolectric test: it launches MainActivity, runs
 * each semicolon-separated entry of the taps property, lets work settle, handles any launched
 * activities and prints the screen and any dialog as text. For each entry, tap tries in turn going
 * back, answering an open document picker, sending a GPS fix, a dialog button or list item, a text
 * on the screen, and finally typing into a field. The picker and pickerScreen fields carry a
 * document request from the launch loop to a later file entry.
 */
package obnetia.girolegacy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.NavigationView;

/**
 * The start: mvn -q test -Dtest=AppStart [-Dtaps="label1;label2"] starts the stand-ins, launches
 * MainActivity and prints each screen. A tap is a button, row or dialog entry by its text; text that
 * matches none is typed into the field on screen (e.g. an e-mail in the sign-in dialog); "back"
 * closes the current screen. The start plays the system's part too: "file:path" answers the document
 * picker with that file, the location prompt is allowed, and "gps:lat,lon" gives the navigation
 * screen one GPS fix.
 */
public class AppStart extends AppTestBase {
    /** The last document picker request and the screen that made it. */
    Intent picker;
    /**
     * Kept so a file entry answers the picker only on the screen that asked for it.
     */
    Activity pickerScreen;
    /**
     * Each GPS entry passes the next value, starting at 1, to simulateFix.
     */
    long fixes;

    @Test
    public void start() {
        startMain();
        settle();
        print();
        // An unset property gives a single empty entry, which the blank check skips, so only the
        // first screen is printed.
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (tap.isBlank()) continue;
            System.out.println("\n> " + tap.trim());
            // Count taken before the tap, so only a toast shown by this tap is printed.
            int toasts = ShadowToast.shownToastCount();
            tap(tap.trim());
            settle();
            // A tap that finished its screen, with another screen below it, goes back so the
            // screen printed is the one now showing.
            if (current().isFinishing() && screens.size() > 1) {
                back();
                settle();
            }
            // Each queued launch is handled in turn, settling after each: an explicit component is
            // followed into the new screen, a permission request is granted, and anything else is
            // printed, and getNextStartedActivity takes it off the queue so the loop moves on.
            for (Intent next; (next = shadowOf(current()).peekNextStartedActivity()) != null; settle()) {
                // A system screen (file picker, browser) is shown, not followed; the location prompt is allowed.
                if (next.getComponent() != null) follow();
                else if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) allow();
                else {
                    System.out.println("[intent] " + shadowOf(current()).getNextStartedActivity());
                    if (Intent.ACTION_OPEN_DOCUMENT.equals(next.getAction())) {
                        // An open-document request is remembered with its screen so a later file
                        // entry can answer it.
                        picker = next;
                        pickerScreen = current();
                    }
                }
            }
            if (ShadowToast.shownToastCount() > toasts) System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
            print();
        }
    }

    void tap(String label) {
        if (label.equals("back")) {
            current().finish();
            return;
        }
        // Without a picker open on this screen a file entry is not handled here and falls through
        // to the dialog and text matching below.
        if (label.startsWith("file:") && picker != null && pickerScreen == current()) {
            File file = new File(label.substring(5)).getAbsoluteFile();
            if (!file.isFile()) {
                System.out.println("(not a file: " + file + ")");
                return;
            }
            // Delivers the file as the picker's OK result, then clears picker so the same request
            // is not answered twice.
            shadowOf(current()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            picker = null;
            idle();
            return;
        }
        if (label.startsWith("gps:") && current() instanceof NavActivity) {
            String[] latLon = label.substring(4).split(",");
            // Latitude and longitude are split on the comma and trimmed, so gps:44.5, 11.3 also
            // parses.
            NavigationTest.simulateFix(current(), Double.parseDouble(latLon[0].trim()), Double.parseDouble(latLon[1].trim()), ++fixes);
            return;
        }
        Dialog d = dialog();
        if (d instanceof AlertDialog) {
            AlertDialog a = (AlertDialog) d;
            // AlertDialog's neutral, negative and positive buttons have the ids -3, -2 and -1, so
            // each is checked by its text.
            for (int b = -3; b <= -1; b++) {
                Button button = a.getButton(b);
                if (button != null && button.getText().toString().equals(label)) {
                    button.performClick();
                    idle();
                    return;
                }
            }
            // Only list dialogs have items; without a list view items stays null and the loop is
            // skipped.
            CharSequence[] items = a.getListView() == null ? null : shadowOf(a).getItems();
            for (int i = 0; items != null && i < items.length; i++) {
                if (items[i].toString().equals(label)) {
                    shadowOf(a).clickOnItem(i);
                    idle();
                    return;
                }
            }
        }
        // With a dialog open, texts on the screen behind it are not clicked and any typing goes
        // into the dialog's field.
        View root = d != null ? d.getWindow().getDecorView() : root(current());
        if (d == null && find(current(), label) != null) {
            click(current(), label);
            return;
        }
        // Text that matches nothing is typed into the first EditText that views yields.
        for (View v : views(root)) {
            if (v instanceof EditText) {
                ((EditText) v).setText(label);
                System.out.println("(typed into the field)");
                return;
            }
        }
        System.out.println("(nothing to tap or type: " + label + ")");
    }

    /** Answers the permission prompt as a user who taps "Allow". */
    void allow() {
        // Takes the permission request off the launch queue so the loop in start does not handle
        // it again.
        shadowOf(current()).getNextStartedActivity();
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        System.out.println("[allowed] " + String.join(", ", request.requestedPermissions));
        shadowOf(current().getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array holds only zeros, the value of PERMISSION_GRANTED, so every requested
        // permission is reported as granted.
        current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        idle();
    }

    void print() {
        Activity a = current();
        System.out.println("== " + a.getClass().getSimpleName() + ": " + a.getTitle());
        print(root(a), false, "  ");
        Dialog d = dialog();
        if (d != null) {
            System.out.println("  [dialog]");
            print(d.getWindow().getDecorView(), false, "    ");
        }
    }

    /** One line per text: buttons with visible/hidden and enabled/disabled, fields marked. */
    static void print(View v, boolean hidden, String indent) {
        // Once a parent is not visible every descendant is treated as hidden, since the flag is
        // passed down and only ever set.
        hidden |= v.getVisibility() != View.VISIBLE;
        // Lists print their adapter items rather than their child views, and their children are
        // not walked.
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + "[item] " + list.getAdapter().getItem(i));
            }
            return;
        }
        // The map is printed only when visible and laid out, using the texts NavigationTest
        // reports as drawn.
        if (v instanceof NavigationView && !hidden && v.getWidth() > 0) {
            for (String text : NavigationTest.drawn((NavigationView) v)) System.out.println(indent + "[map] " + text);
        }
        // Button and EditText are both TextViews, so they are tested before the plain text branch;
        // buttons print even when hidden, with their state, while fields and texts print only when
        // visible.
        if (v instanceof Button && ((Button) v).getText().length() > 0) {
            System.out.println(indent + "[button] " + ((Button) v).getText() + "  (" + (hidden ? "hidden" : "visible")
                    + ", " + (v.isEnabled() ? "enabled" : "disabled") + ")");
        } else if (v instanceof EditText && !hidden) {
            System.out.println(indent + "[field] " + ((EditText) v).getText());
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0 && !hidden) {
            System.out.println(indent + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), hidden, indent);
        }
    }
}
