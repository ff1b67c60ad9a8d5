package obnetia.girolegacy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.NavigationView;

/**
 * The start: mvn -q test -Dtest=AppStart [-Dtaps="label1;label2"] starts the stand-ins, launches
 * MainActivity and prints each screen. A tap is a button, row or dialog entry by its text; text that
 * matches none is typed into the field on screen (e.g. an e-mail in the sign-in dialog); "back"
 * closes the current screen.
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() {
        startMain();
        settle();
        print();
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (tap.isBlank()) continue;
            System.out.println("\n> " + tap.trim());
            int toasts = ShadowToast.shownToastCount();
            tap(tap.trim());
            settle();
            if (current().isFinishing() && screens.size() > 1) {
                back();
                settle();
            }
            for (Intent next; (next = shadowOf(current()).peekNextStartedActivity()) != null; settle()) {
                // A system screen (file picker, browser, permission request) is shown, not followed.
                if (next.getComponent() == null) System.out.println("[intent] " + shadowOf(current()).getNextStartedActivity());
                else follow();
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
        Dialog d = dialog();
        if (d instanceof AlertDialog) {
            AlertDialog a = (AlertDialog) d;
            for (int b = -3; b <= -1; b++) {
                Button button = a.getButton(b);
                if (button != null && button.getText().toString().equals(label)) {
                    button.performClick();
                    idle();
                    return;
                }
            }
            CharSequence[] items = a.getListView() == null ? null : shadowOf(a).getItems();
            for (int i = 0; items != null && i < items.length; i++) {
                if (items[i].toString().equals(label)) {
                    shadowOf(a).clickOnItem(i);
                    idle();
                    return;
                }
            }
        }
        View root = d != null ? d.getWindow().getDecorView() : root(current());
        if (d == null && find(current(), label) != null) {
            click(current(), label);
            return;
        }
        for (View v : views(root)) {
            if (v instanceof EditText) {
                ((EditText) v).setText(label);
                System.out.println("(typed into the field)");
                return;
            }
        }
        System.out.println("(nothing to tap or type: " + label + ")");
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
        hidden |= v.getVisibility() != View.VISIBLE;
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + "[item] " + list.getAdapter().getItem(i));
            }
            return;
        }
        if (v instanceof NavigationView && !hidden && v.getWidth() > 0) {
            for (String text : NavigationTest.drawn((NavigationView) v)) System.out.println(indent + "[map] " + text);
        }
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
