/*
 * Home screen showing an editable calendar code, the saved calendar name, the account state and
 * buttons for the other screens. The code and name live in the "g" preferences, and the uid and
 * email live in "auth". refreshState reads them again on every resume, so changes made elsewhere
 * show up on return. startWithCode checks and saves the typed code before it starts a screen with
 * it. onActivityResult passes a picked file URI to a background task.
 */
package obnetia.girolegacy;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

import unnamed.ActionClickListener;
import unnamed.ActivityLauncher;
import unnamed.AppUtils;
import unnamed.FirestoreSync;
import unnamed.ObjectsUtil;
import unnamed.StringUtil;
import unnamed.TaskRunner;

// Main activity (Light version)
public final class MainActivity extends Activity {
	/**
	 * These are fields because refreshState and startWithCode read or update the views after
	 * onCreate has finished.
	 */
	public EditText code;
	public Button loginBtn;
	public Button logoutBtn;
	public TextView calName;
	public TextView account;
	@Override public final void onCreate(Bundle b) {
		super.onCreate(b);
		FirestoreSync.cacheDir = getFilesDir();
		setTitle("Giro Legacy");
		ViewGroup root = AppUtils.createContentLayout(this, false);
		root.addView(AppUtils.createTextViewDefault(this, "Giro Legacy", 28, 8));
		TextView hint = AppUtils.createTextView(this, "Versione leggera per telefoni lenti", 15, false, 0xFF6B6B6B);
		root.addView(hint, AppUtils.createLayoutParams(this, 2, 3));
		TextView codeLabel = AppUtils.createTextView(this, "Codice calendario", 14, false, 0xFF6B6B6B);
		root.addView(codeLabel, AppUtils.createLayoutParams(this, 18, 3));
		SharedPreferences ad = getSharedPreferences("g", MODE_PRIVATE);
		EditText ed = new EditText(this);
		// Falls back to a built-in default code when none has been saved.
		ed.setText(ad.getString("code", "7PGHNQ"));
		ed.setTextSize(22);
		ed.setSingleLine();
		// 4097 is the text input class (1) plus the cap-characters flag (4096), so the keyboard
		// offers capitals for the code.
		ed.setInputType(4097);
		code = ed;
		root.addView(code, AppUtils.createLayoutParams(this, 0, 7));
		calName = AppUtils.createTextView(this, "", 14, false, 0xFF6B6B6B);
		root.addView(calName);
		account = AppUtils.createTextView(this, "", 13, false, 0xFF6B6B6B);
		root.addView(account, AppUtils.createLayoutParams(this, 8, 3));
		// The label starts empty; refreshState sets it depending on whether a uid is stored.
		loginBtn = AppUtils.createButton(this, "", new ActionClickListener(this, 0));
		root.addView(loginBtn, AppUtils.createLayoutParams(this, 6, 3));
		logoutBtn = AppUtils.createButton(this, "Esci dall'account", new ActionClickListener(this, 2));
		logoutBtn.setTextSize(14);
		logoutBtn.setMinHeight(AppUtils.dpToPx(this, 40));
		root.addView(logoutBtn, AppUtils.createLayoutParams(this, 4, 3));
		root.addView(AppUtils.createButton(this, "📅  Eventi", new ActivityLauncher(this, ad, 0)), AppUtils.createLayoutParams(this, 14, 3));
		root.addView(AppUtils.createButton(this, "📣  Avvisi", new ActivityLauncher(this, ad, 1)), AppUtils.createLayoutParams(this, 8, 3));
		root.addView(AppUtils.createButton(this, "🚵  Stato dei trail", new ActionClickListener(this, 3)), AppUtils.createLayoutParams(this, 8, 3));
		root.addView(AppUtils.createButton(this, "☁  Il mio spazio", new ActionClickListener(this, 4)), AppUtils.createLayoutParams(this, 8, 3));
		root.addView(AppUtils.createButton(this, "🗂  Percorsi degli eventi", new ActivityLauncher(this, ad, 2)), AppUtils.createLayoutParams(this, 8, 3));
		root.addView(AppUtils.createButton(this, "🧭  Naviga un file GPX", new ActionClickListener(this, 5)), AppUtils.createLayoutParams(this, 8, 3));
		try {
			TextView ver = AppUtils.createTextView(this, "Versione " + this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName, 12, false, 0xFF6B6B6B);
			root.addView(ver, AppUtils.createLayoutParams(this, 24, 3));
		} catch (PackageManager.NameNotFoundException e) {
			// The throw keyword tells the compiler this branch ends here, while rethrowUnchecked
			// actually raises the original NameNotFoundException.
			throw rethrowUnchecked(e);
		}
	}
	@Override public final void onResume() {
		super.onResume();
		// This runs on every return to the screen, not only at first start, so the fields reflect
		// preferences changed on other screens.
		refreshState();
	}
	public final void refreshState() {
		SharedPreferences ad = getSharedPreferences("g", MODE_PRIVATE);
		String curCode = ad.getString("code", "7PGHNQ");
		// The field is only rewritten when the stored code differs, so a matching field keeps its
		// cursor and state.
		if (!ObjectsUtil.equal(code.getText().toString(), curCode)) code.setText(curCode);
		String name = ad.getString("calname", "");
		if (name == null) name = "";
		// The name is shown only when it is non-empty and a code is really stored. With no stored
		// code, getString gives "" here while curCode holds the default, so the name is hidden.
		calName.setText((name.length() > 0 && ObjectsUtil.equal(ad.getString("code", ""), curCode)) ? name : "");
		// A stored uid means signed in. The same flag drives the account line, the login button
		// label and whether the logout button is visible.
		boolean in = this.getSharedPreferences("auth", MODE_PRIVATE).getString("uid", null) != null;
		account.setText(in ? "Account: " + this.getSharedPreferences("auth", MODE_PRIVATE).getString("email", null) : "Non hai fatto l'accesso");
		loginBtn.setText(in ? "📋  Scegli calendario" : "🔑  Accedi con Google");
		logoutBtn.setVisibility(in ? View.VISIBLE : View.GONE);
	}
	public static final void startWithCode(MainActivity activity, SharedPreferences ad, Class c) {
		// Example: "  abc12x " trims to "abc12x" and is upper-cased under Locale.ROOT (no
		// locale-specific case rules) to "ABC12X". That passes the length check, while a 5- or
		// 7-character code only shows a toast.
		String cod = StringUtil.trim(activity.code.getText().toString()).toString();
		Locale aLocale = Locale.ROOT;
		String str = cod.toUpperCase(aLocale);
		if (str.length() != 6) { AppUtils.showToast(activity, "Il codice ha 6 caratteri"); return; }
		// The code is saved before the launch, so refreshState and later screens read the same
		// value.
		ad.edit().putString("code", str).apply();
		activity.startActivity(new Intent(activity, c).putExtra("code", str));
	}
	@Override public final void onActivityResult(int req, int res, Intent data) {
		android.net.Uri uri = (data != null) ? data.getData() : null;
		// Only request 7 with RESULT_OK (-1) and a data URI goes on, so a cancelled pick does
		// nothing.
		if (req == 7 && res == -1 && uri != null) {
			AppUtils.showToast(MainActivity.this, "Carico il file…");
			AppUtils.runOnThreadWithCallback(this, new TaskRunner(this, uri, 6), new ActionClickListener(this, 6));
		}
	}
	// Rethrows a checked exception without wrapping it
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The unchecked cast to T hides the checked exception type from the compiler, so the
		// original exception propagates unwrapped. No RuntimeException is ever returned.
		throw (T) thrown;
	}
}
