/*
 * Click action that opens one of three screens from the main activity. It picks the screen from a
 * fixed selector and passes the activity and shared preferences to MainActivity.startWithCode.
 */
package unnamed;

import android.content.SharedPreferences;

import obnetia.girolegacy.AnnouncementsActivity;
import obnetia.girolegacy.EventsActivity;
import obnetia.girolegacy.GpxListActivity;
import obnetia.girolegacy.MainActivity;

public final class ActivityLauncher implements ClickAction {
    public final int selector;
    public final MainActivity activity;
    public final SharedPreferences preferences;

    public ActivityLauncher(MainActivity mainActivity, SharedPreferences sharedPreferences, int selector) {
        this.selector = selector;
        this.activity = mainActivity;
        this.preferences = sharedPreferences;
    }

    @Override
    public final Object call() {
        // Selector 0 opens events and 1 opens announcements. Any other value falls through to the
        // GPX list. Each branch returns Unit.INSTANCE as the call result.
        switch (this.selector) {
            case 0:
                MainActivity.startWithCode(this.activity, this.preferences, EventsActivity.class);
                return Unit.INSTANCE;
            case 1:
                MainActivity.startWithCode(this.activity, this.preferences, AnnouncementsActivity.class);
                return Unit.INSTANCE;
            default:
                MainActivity.startWithCode(this.activity, this.preferences, GpxListActivity.class);
                return Unit.INSTANCE;
        }
    }
}
