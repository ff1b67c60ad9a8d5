package obnetia.girolegacy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.FirestoreSync;
import unnamed.FirestoreStandIn;
import unnamed.TileStandIn;

/** Tests through the app's screens against the loopback stand-ins, fresh seed data for each test. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class AppTestBase {
    public static FirestoreStandIn firestore;
    public static TileStandIn tiles;
    /** The activities opened by the test; the top one is the current screen. */
    public final ArrayDeque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Before
    public void resetApp() throws IOException {
        if (firestore == null) {
            firestore = FirestoreStandIn.start("stubs/firestore-seed.json");
            tiles = TileStandIn.start();
        }
        firestore.reset();
        tiles.reset();
        FirestoreSync.server = firestore.url();
        AppUtils.imageryServer = tiles.url("imagery");
        AppUtils.osmServer = tiles.url("osm");
        AppUtils.topoServer = tiles.url("topo");
        AppUtils.cyclosmServer = tiles.url("cyclosm");
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("g", Context.MODE_PRIVATE).edit().clear().commit();
        app.getSharedPreferences("auth", Context.MODE_PRIVATE).edit().clear().commit();
        deleteInside(app.getFilesDir());
        deleteInside(app.getCacheDir());
    }

    static void deleteInside(File dir) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            deleteInside(files[i]);
            files[i].delete();
        }
    }

    public MainActivity startMain() {
        return open(Robolectric.buildActivity(MainActivity.class));
    }

    <T extends Activity> T open(ActivityController<T> c) {
        screens.push(c.setup());
        idle();
        return c.get();
    }

    public Activity current() {
        return screens.peek().get();
    }

    /** Opens the activity the current screen started last; the current one is paused and stopped. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T follow() {
        Intent next = shadowOf(current()).getNextStartedActivity();
        assertNotNull("no activity was started from " + current().getClass().getSimpleName(), next);
        screens.peek().pause().stop();
        try {
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            return open(Robolectric.buildActivity(cls, next));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes the current screen (as Back or its own finish()) and resumes the one below. */
    public Activity back() {
        screens.pop().pause().stop().destroy();
        screens.peek().restart().resume();
        idle();
        return current();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds; fails after 10 s, naming what it waited for. */
    public void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("waited for " + what + "; on screen: " + texts(current()));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a view with exactly this text shows on the current screen. */
    public View waitForText(String text) {
        waitFor("\"" + text + "\"", () -> find(current(), text) != null);
        return find(current(), text);
    }

    /** Waits for background work: no "Carico…" line and the screen unchanged for 300 ms. */
    public void settle() {
        long[] since = {0};
        String[] last = {""};
        waitFor("the loads", () -> {
            List<String> texts = texts(current());
            String now = texts + " " + shadowOf(current()).peekNextStartedActivity() + " " + dialog() + " " + ShadowToast.shownToastCount();
            if (!now.equals(last[0])) {
                last[0] = now;
                since[0] = System.currentTimeMillis();
            }
            return texts.stream().noneMatch(t -> t.startsWith("Carico")) && System.currentTimeMillis() - since[0] >= 300;
        });
    }

    public static View root(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    /** The visible views under root, depth first. */
    public static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(views(g.getChildAt(i)));
        }
        return out;
    }

    /** The non-empty texts on screen (labels, buttons, fields), in order. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        for (View v : views(root(a))) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    public static View find(Activity a, String text) {
        for (View v : views(root(a))) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        }
        return null;
    }

    /** Taps the visible view with this text (or the row holding it), then runs the main looper. */
    public void click(Activity a, String text) {
        View v = find(a, text);
        assertNotNull("no \"" + text + "\" on screen: " + texts(a), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue("\"" + text + "\" is disabled", v.isEnabled());
        v.performClick();
        idle();
    }

    /** The dialog on top, or null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Signs in through the main screen's button and the sign-in stand-in's dialog. */
    public void signIn(MainActivity main, String email) {
        click(main, "🔑  Accedi con Google");
        AlertDialog d = (AlertDialog) dialog();
        assertNotNull("no sign-in dialog", d);
        for (View v : views(d.getWindow().getDecorView())) {
            if (v instanceof EditText) ((EditText) v).setText(email);
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
