/*
 * Shows the announcements for the calendar whose code comes in the launch intent: a loading label
 * is added to the content layout, then a DataLoadTask and a GiroTask holding that label and layout
 * are handed to AppUtils.runOnThreadWithCallback.
 */
package obnetia.girolegacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.AppUtils;
import unnamed.DataLoadTask;
import unnamed.FirestoreSync;
import unnamed.GiroTask;

public final class AnnouncementsActivity extends Activity {
	@Override public final void onCreate(Bundle b) {
		super.onCreate(b);
		FirestoreSync.cacheDir = getFilesDir();
		String code = getIntent().getStringExtra("code");
		// With no code there is nothing to load, so the activity closes at once.
		if (code == null) { finish(); return; }
		setTitle("Avvisi · " + code);
		ViewGroup root = AppUtils.createContentLayout(this, true);
		TextView loading = AppUtils.createTextView(this, "Carico gli avvisi…", 15, false, 0xFF6B6B6B);
		root.addView(loading);
		AppUtils.runOnThreadWithCallback(this, new DataLoadTask(0, code), new GiroTask(loading, this, root, 0));
	}
}
