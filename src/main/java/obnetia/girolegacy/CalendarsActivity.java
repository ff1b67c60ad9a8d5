/*
 * Lists the user's calendars. After a loading label is shown, the uid saved in the "auth"
 * preferences goes to a TaskRunner started by AppUtils.runOnThread, along with a
 * CalendarListCallback and a CallbackDispatcher. The CalendarListCallback gets the label, the
 * layout, the saved calendar code and the "g" preferences, and the CallbackDispatcher gets the
 * label.
 */
package obnetia.girolegacy;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.AppUtils;
import unnamed.CallbackDispatcher;
import unnamed.CalendarListCallback;
import unnamed.FirestoreSync;
import unnamed.TaskRunner;

// List of calendars
public final class CalendarsActivity extends Activity {
	@Override public final void onCreate(Bundle b) {
		super.onCreate(b);
		FirestoreSync.cacheDir = getFilesDir();
		setTitle("I miei calendari");
		ViewGroup root = AppUtils.createContentLayout(this, true);
		TextView status = AppUtils.createTextView(this, "Carico i calendari…", 15, false, 0xFF6B6B6B);
		root.addView(status);
		String uid = this.getSharedPreferences("auth", MODE_PRIVATE).getString("uid", null);
		// The loading label is already on screen, but with no stored uid the activity closes
		// before any load starts.
		if (uid == null) { finish(); return; }
		SharedPreferences ad = getSharedPreferences("g", MODE_PRIVATE);
		// Empty string when no calendar code has been saved yet.
		String current = ad.getString("code", "");
		AppUtils.runOnThread(
			new TaskRunner(this, uid, 0),
			new CalendarListCallback(status, this, root, current, ad),
			new CallbackDispatcher(1, status),
			this);
	}
}
