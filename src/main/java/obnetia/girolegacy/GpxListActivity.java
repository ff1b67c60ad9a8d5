/*
 * Lists the calendar's events as a source of their GPX routes. A heading names the saved calendar,
 * and below it a vertical list holds a loading label. An EventListTask fetching four fields runs
 * through AppUtils.runOnThread, with a GiroTask and a TaskRunner that both receive that list.
 * dateSortKey gives the same yyyymmdd key as in EventsActivity.
 */
package obnetia.girolegacy;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.AppUtils;
import unnamed.ArrayUtil;
import unnamed.EventListTask;
import unnamed.FirestoreSync;
import unnamed.GiroTask;
import unnamed.JsonRecord;
import unnamed.StringUtil;
import unnamed.TaskRunner;

public final class GpxListActivity extends Activity {
	@Override public final void onCreate(Bundle b) {
		super.onCreate(b);
		FirestoreSync.cacheDir = getFilesDir();
		String code = getIntent().getStringExtra("code");
		if (code == null) { finish(); return; }
		setTitle("Percorsi degli eventi");
		ViewGroup root = AppUtils.createContentLayout(this, true);
		SharedPreferences ad = getSharedPreferences("g", MODE_PRIVATE);
		String name = ad.getString("calname", "");
		// Keeps name non-null for the length test in the heading below.
		if (name == null) name = "";
		// The heading uses the saved calendar name when there is one, otherwise the code, e.g.
		// "Dagli eventi · ABC123" when no name is stored.
		root.addView(AppUtils.createTextViewDefault(this, "Dagli eventi".concat((name.length() > 0) ? " · ".concat(name) : " · ".concat(code)), 18, 8), AppUtils.createLayoutParams(this, 24, 3));
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		root.addView(list);
		TextView status = AppUtils.createTextView(this, "Carico…", 14, false, 0xFF6B6B6B);
		list.addView(status);
		// The status label sits inside list rather than root, so the tasks that receive list can
		// work on it without touching the heading.
		AppUtils.runOnThread(new EventListTask(code, ArrayUtil.listOf(new String[] { "titolo", "data", "localita", "gpxFileName" }), 1), new GiroTask(list, this, code), new TaskRunner(list, this, 3), this);
	}
	// Sort key yyyymmdd from a "dd/mm/yyyy" date; 0 if the date has another shape
	public static final int dateSortKey(JsonRecord ev) {
		List<String> a = StringUtil.split(ev.getString("data"), new String[] { "/" });
		if (a.size() == 3) {
			Integer year = StringUtil.toIntOrNull(a.get(2));
			Integer month = StringUtil.toIntOrNull(a.get(1));
			Integer day = StringUtil.toIntOrNull(a.get(0));
			// Example: "31/12/2023" gives 20231231, which is smaller than the 20240101 from
			// "01/01/2024", so plain integer order matches date order.
			return (year != null ? year.intValue() : 0) * 10000 + (month != null ? month.intValue() : 0) * 100 + (day != null ? day.intValue() : 0);
		}
		return 0;
	}
}
