/*
 * Shows one event, chosen by the calendar code and event id in the launch intent. Both extras are
 * required, and the activity finishes if either one is missing.
 */
package obnetia.girolegacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AppUtils;
import unnamed.ArrayUtil;
import unnamed.EventTask;
import unnamed.FirestoreSync;
import unnamed.GiroTask;

public final class EventActivity extends Activity {
	@Override public final void onCreate(Bundle b) {
		super.onCreate(b);
		FirestoreSync.cacheDir = getFilesDir();
		String code = getIntent().getStringExtra("code");
		if (code == null) { finish(); return; }
		String ev = getIntent().getStringExtra("id");
		if (ev == null) { finish(); return; }
		ViewGroup root = AppUtils.createContentLayout(this, false);
		View c = AppUtils.createTextView(this, "Carico…", 15, false, 0xFF6B6B6B);
		root.addView(c);
		// The GiroTask gets the code, the event id and the thirteen field names to fetch. The
		// EventTask gets the layout holding the "Carico…" label, plus the same code and id.
		AppUtils.runOnThreadWithCallback(this, new GiroTask(code, ev, ArrayUtil.listOf(new String[] { "titolo", "data", "ora", "localita", "ritrovo", "difficolta", "note", "annullata", "durataGiorni", "proponente", "linkPercorso", "link2", "gpxFileName" }), 1), new EventTask(root, this, code, ev, 1));
	}
}
