package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * A calendar row: makes it the current calendar (prefs "g" code and calname) and closes the list.
 */
public final class CalendarClickListener implements View.OnClickListener {
    public final SharedPreferences prefs;
    public final CalendarEntry calendar;
    public final Context context;

    // kind 0 is the only use.
    public CalendarClickListener(SharedPreferences prefs, CalendarEntry calendar, Context context, int kind) {
        this.prefs = prefs;
        this.calendar = calendar;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        prefs.edit().putString("code", calendar.id).putString("calname", calendar.name).apply();
        ((Activity) context).finish();
    }
}
