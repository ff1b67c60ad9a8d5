package unnamed;

import android.app.Activity;
import android.content.Intent;

import obnetia.girolegacy.NavActivity;

/**
 * As a result callback, opens the GPX file at the path it gets in NavActivity, titled text; as a
 * button action, opens text as a link.
 */
public final class GpxOpenAction implements Action, ResultCallback {
    public final Activity activity;
    public final String text;

    public GpxOpenAction(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public Object call() {
        AppUtils.openLink(activity, text);
        return Unit.INSTANCE;
    }

    @Override
    public Object onError(Object path) {
        activity.startActivity(new Intent(activity, NavActivity.class).putExtra("gpx", (String) path).putExtra("title", text));
        return Unit.INSTANCE;
    }
}
