package unnamed;

import android.content.Intent;
import android.view.View;

import obnetia.girolegacy.EventActivity;
import obnetia.girolegacy.EventsActivity;

/**
 * An event card of the list: opens the event in EventActivity.
 */
public final class EventClickListener implements View.OnClickListener {
    public final EventsActivity activity;
    public final String code;
    public final JsonRecord record;

    // kind 1 is the only use.
    public EventClickListener(EventsActivity activity, String code, JsonRecord record, int kind) {
        this.activity = activity;
        this.code = code;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, EventActivity.class).putExtra("code", code).putExtra("id", record.key));
    }
}
