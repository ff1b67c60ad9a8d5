package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;

import obnetia.girolegacy.CalendarsActivity;
import obnetia.girolegacy.MainActivity;
import obnetia.girolegacy.MySpaceActivity;
import obnetia.girolegacy.TrailsActivity;

/**
 * The main screen's buttons (call: 0 sign in or choose a calendar, 2 sign out, 3 trails, 4 my
 * space, 5 pick a GPX file) and results (onError: 1 the sign-in account, 6 the copied GPX file).
 */
public final class ActionClickListener implements Action, ResultCallback {
    public final MainActivity activity;
    public final int kind;

    public ActionClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object call() {
        MainActivity a = activity;
        SharedPreferences auth = a.getSharedPreferences("auth", Context.MODE_PRIVATE);
        switch (kind) {
            case 0:
                if (auth.getString("uid", null) == null) SignInStandIn.signIn(a, new ActionClickListener(a, 1));
                else a.startActivity(new Intent(a, CalendarsActivity.class));
                break;
            case 2:
                // Only the account goes; the chosen calendar (prefs "g") stays.
                auth.edit().clear().apply();
                a.refreshState();
                break;
            case 3:
                a.startActivity(new Intent(a, TrailsActivity.class));
                break;
            case 4:
                a.startActivity(new Intent(a, MySpaceActivity.class));
                break;
            default:
                // MainActivity.onActivityResult handles request 7.
                a.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), 7);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object onError(Object value) {
        if (kind == 6) return new GpxOpenAction(activity, new File((String) value).getName()).onError(value);
        // Kind 1: String[] {uid, email, idToken} from the sign-in, or null when it was cancelled.
        String[] account = (String[]) value;
        if (account == null) {
            AppUtils.showToast(activity, "Accesso annullato");
            return Unit.INSTANCE;
        }
        activity.getSharedPreferences("auth", Context.MODE_PRIVATE).edit()
                .putString("uid", account[0]).putString("email", account[1]).putString("token", account[2]).apply();
        activity.refreshState();
        return Unit.INSTANCE;
    }
}
