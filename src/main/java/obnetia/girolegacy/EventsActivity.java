/*
 * Lists the events of the calendar whose code comes in the launch intent. An EventListTask asking
 * for seven fields runs off the main thread, and its result goes to an EventTask with the status
 * label and layout. dateSortKey turns an event's date into an integer that orders by date.
 */
package obnetia.girolegacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import unnamed.AppUtils;
import unnamed.ArrayUtil;
import unnamed.EventListTask;
import unnamed.EventTask;
import unnamed.FirestoreSync;
import unnamed.JsonRecord;
import unnamed.StringUtil;

public final class EventsActivity extends Activity {
	@Override public final void onCreate(Bundle b) {
		super.onCreate(b);
		FirestoreSync.cacheDir = getFilesDir();
		String code = getIntent().getStringExtra("code");
		if (code == null) { finish(); return; }
		setTitle("Eventi · " + code);
		ViewGroup root = AppUtils.createContentLayout(this, true);
		TextView status = AppUtils.createTextView(this, "Carico gli eventi…", 15, false, 0xFF6B6B6B);
		root.addView(status);
		AppUtils.runOnThreadWithCallback(this, new EventListTask(code, ArrayUtil.listOf(new String[] { "titolo", "data", "ora", "localita", "difficolta", "annullata", "gpxFileName" }), 0), new EventTask(status, root, this, code, 3));
	}
	// Sort key yyyymmdd from a "dd/mm/yyyy" date; 0 if the date has another shape
	public static final int dateSortKey(JsonRecord ev) {
		List<String> a = StringUtil.split(ev.getString("data"), new String[] { "/" });
		if (a.size() == 3) {
			Integer year = StringUtil.toIntOrNull(a.get(2));
			Integer month = StringUtil.toIntOrNull(a.get(1));
			Integer day = StringUtil.toIntOrNull(a.get(0));
			// Example: "05/03/2024" gives 2024*10000 + 3*100 + 5 = 20240305. A part that is not a
			// number counts as 0, so "xx/03/2024" gives 20240300. Year outweighs month and month
			// outweighs day only while month and day stay below 100.
			return (year != null ? year.intValue() : 0) * 10000 + (month != null ? month.intValue() : 0) * 100 + (day != null ? day.intValue() : 0);
		}
		return 0;
	}
}
