package obnetia.girolegacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppUtils;
import unnamed.ArrayUtil;
import unnamed.FirestoreSync;
import unnamed.GiroTask;

// Trail status: the "trails" collection, grouped by zone (drawn by GiroTask's default branch)
public final class TrailsActivity extends Activity {
	@Override public final void onCreate(Bundle b) {
		super.onCreate(b);
		FirestoreSync.cacheDir = getFilesDir();
		setTitle("Stato dei trail");
		LinearLayout root = AppUtils.createContentLayout(this, true);
		TextView status = AppUtils.createTextView(this, "Carico i trail…", 15, false, 0xFF6B6B6B);
		root.addView(status);
		// The trails belong to no calendar, so they need no code and have one cache file.
		AppUtils.runOnThreadWithCallback(this, () -> FirestoreSync.loadDocuments("trails", "trails", null, ArrayUtil.listOf(new String[] { "name", "zone", "status", "difficulty", "lastUpdateAtMillis" })), new GiroTask(status, root, this));
	}
}
