/*
 * The user's private space. With no stored uid it only shows a hint to sign in; otherwise
 * loadEntries clears the body, shows a loading label and starts background work through
 * ActivityCallback instances. renderEntries appends a titled section with one card per FileEntry,
 * each clickable and with a delete button. A GPX file picked with request 9 is named from its
 * display name and handed to a GiroTask run through AppUtils.runOnThread.
 */
package obnetia.girolegacy;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityCallback;
import unnamed.AppUtils;
import unnamed.ButtonClickListener;
import unnamed.EmptyLists;
import unnamed.FileEntry;
import unnamed.FirestoreSync;
import unnamed.GiroTask;
import unnamed.ItemActionListener;
import unnamed.ParcelWriter;
import unnamed.StringUtil;

public final class MySpaceActivity extends Activity {
	public String userId;
	public LinearLayout body;
	/**
	 * Starts as EmptyLists.INSTANCE rather than null until entries are loaded.
	 */
	public List<FileEntry> items = EmptyLists.INSTANCE;
	@Override public final void onCreate(Bundle b) {
		super.onCreate(b);
		FirestoreSync.cacheDir = getFilesDir();
		setTitle("Il mio spazio");
		ViewGroup root = AppUtils.createContentLayout(this, true);
		root.addView(AppUtils.createTextView(this, "Giri registrati e file GPX tuoi, privati: restano online 30 giorni, poi si cancellano da soli.", 14, false, 0xFF6B6B6B));
		LinearLayout bodyView = new LinearLayout(this);
		bodyView.setOrientation(LinearLayout.VERTICAL);
		body = bodyView;
		root.addView(bodyView);
		userId = this.getSharedPreferences("auth", MODE_PRIVATE).getString("uid", null);
		if (userId == null) {
			body.addView(AppUtils.createTextViewDefault(this, "Accedi con Google dal menu principale per usare il tuo spazio.", 16, 12), AppUtils.createLayoutParams(this, 14, 3));
		} else {
			loadEntries();
		}
	}
	public final void loadEntries() {
		// The body is cleared first so a repeated call does not stack old content under the new
		// loading label.
		body.removeAllViews();
		body.addView(AppUtils.createTextView(this, "Carico…", 15, false, 0xFF6B6B6B), AppUtils.createLayoutParams(this, 12, 3));
		AppUtils.runOnThread(new ActivityCallback(this, 0), new ActivityCallback(this, 4), new ActivityCallback(this, 5), this);
	}
	/**
	 * It only appends to body, so each call adds one more section below whatever is already there.
	 */
	public static final void renderEntries(MySpaceActivity r, SimpleDateFormat dateTime, SimpleDateFormat justDate, String label, List<FileEntry> entries) {
		r.body.addView(AppUtils.createTextView(r, label, 18, true, 0xFFA5651F), AppUtils.createLayoutParams(r, 18, 3));
		// An empty list still gets its heading, followed by a placeholder line.
		if (entries.isEmpty()) r.body.addView(AppUtils.createTextView(r, "Nessun elemento", 14, false, 0xFF6B6B6B), AppUtils.createLayoutParams(r, 6, 3));
		for (FileEntry f : entries) {
			LinearLayout row = new LinearLayout(r);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setPadding(AppUtils.dpToPx(r, 12), AppUtils.dpToPx(r, 10), AppUtils.dpToPx(r, 6), AppUtils.dpToPx(r, 10));
			GradientDrawable bg = new GradientDrawable();
			bg.setColor(0xFFFFFFFF);
			bg.setStroke(AppUtils.dpToPx(r, 2), -3093288);
			// 12 dp is converted to pixels by the display density, e.g. 24 px at density 2.0.
			bg.setCornerRadius(12.0f * r.getResources().getDisplayMetrics().density);
			row.setBackground(bg);
			row.setOnClickListener(new ItemActionListener(r, f, 0));
			LinearLayout info = new LinearLayout(r);
			info.setOrientation(LinearLayout.VERTICAL);
			String str = f.title;
			// A blank title falls back to the label "GPX".
			if (StringUtil.isBlank(str)) str = "GPX";
			info.addView(AppUtils.createTextViewDefault(r, str, 17, 8));
			String when = dateTime.format(new Date(f.createdAt));
			// The Italian locale prints a decimal comma, e.g. 12345.0 m gives "  ·  12,3 km". A
			// distance of zero or less adds nothing.
			String size = (f.distanceMeters > 0.0) ? String.format(Locale.ITALY, "  ·  %.1f km", f.distanceMeters / 1000.0d) : "";
			info.addView(AppUtils.createTextView(r, when + size, 13, false, 0xFF6B6B6B));
			info.addView(AppUtils.createTextView(r, "scade il " + justDate.format(new Date(f.expiresAt)), 13, false, 0xFF6B6B6B));
			// Width 0 with weight 1 lets the text column take all the width the delete button
			// leaves; -2 is wrap-content height.
			row.addView(info, new LinearLayout.LayoutParams(0, -2, 1.0f));
			Button del = AppUtils.createButton(r, "🗑", new ButtonClickListener(r, f, 2));
			del.setTextSize(20);
			del.setMinHeight(AppUtils.dpToPx(r, 48));
			del.setMinWidth(AppUtils.dpToPx(r, 56));
			row.addView(del, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			r.body.addView(row, AppUtils.createLayoutParams(r, 10, 3));
		}
	}
	@Override public final void onActivityResult(int req, int res, Intent data) {
		android.net.Uri uri = (data != null) ? data.getData() : null;
		// Only request 9 with RESULT_OK and a URI goes on.
		if (req == 9 && res == -1 && uri != null) {
			String name = "GPX";
			// Asks the content provider for the file's display name; a null cursor keeps "GPX".
			Cursor c = getContentResolver().query(uri, new String[] { "_display_name" }, null, null, null);
			if (c != null) {
				try {
					if (c.moveToFirst()) name = c.getString(0);
				} catch (Throwable t) {
					// On failure the cursor and the error go to ParcelWriter.closeSuppressed
					// before the error is rethrown. On success the cursor is closed after the
					// block.
					ParcelWriter.closeSuppressed(c, t);
					throw t;
				}
				c.close();
			}
			// Cursor.getString returns null for a null column value, so the default is applied
			// again.
			String displayName = (name != null) ? name : "GPX";
			AppUtils.showToast(MySpaceActivity.this, "Carico il file…");
			// The GiroTask gets the URI and display name, and ActivityCallback indexes 6 and 7
			// fill the callback slots that loadEntries fills with 4 and 5.
			AppUtils.runOnThread(new GiroTask(this, uri, displayName, 5), new ActivityCallback(this, 6), new ActivityCallback(this, 7), this);
		}
	}
}
