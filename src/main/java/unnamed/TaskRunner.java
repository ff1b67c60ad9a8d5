/*
 * Background jobs and their result handlers, selected by kind. call can load a user's calendar
 * list over HTTP, pass a held value on to another callback, resolve the local path of an event's
 * GPX file, or copy a content Uri into the cache as import.gpx. Any throwable from call escapes
 * unchanged. onError either shows an error line in a layout or opens NavActivity on a GPX path.
 * activity and data must hold the types that the chosen kind casts them to.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import obnetia.girolegacy.CalendarsActivity;
import obnetia.girolegacy.EventActivity;
import obnetia.girolegacy.GpxListActivity;
import obnetia.girolegacy.MainActivity;
import obnetia.girolegacy.NavActivity;

/**
 * kind picks the branch in both call and onError; what activity and data hold depends on it.
 */
public final class TaskRunner implements Action, ResultCallback {
    public final int kind;
    public final Object activity;
    public final Object data;

    public TaskRunner (Object activity, Object data, int i) {
        this.kind = i;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public Object call() {
        try {
            Object target = this.activity;
            Object action = this.data;
            int kind = this.kind;
            switch(kind) {
                case 0:
                    CalendarsActivity context = (CalendarsActivity)target;
                    String uid = (String)action;
                    String token = ObjectsUtil.getToken(context);
                    // LinkedHashMap keeps insertion order and the first label written for each
                    // code. Results therefore list owned calendars first, then shared ones, then
                    // recent ones, and a calendar that is both owned and editable stays labeled
                    // "tuo".
                    LinkedHashMap<String, CalendarEntry> calendars = new LinkedHashMap<String, CalendarEntry>();
                    ArrayList owned = FirestoreSync.queryCollection(token, "ownerUid", "EQUAL", uid);
                    for(Object o : owned) {
                        JsonRecord record = (JsonRecord)o;
                        calendars.put(record.key, new CalendarEntry(record.key, record.getString("name"), "tuo"));
                    }
                    ArrayList collection = FirestoreSync.queryCollection(token, "editors", "ARRAY_CONTAINS", uid);
                    for(Object o : collection) {
                        JsonRecord record = (JsonRecord)o;
                        if(!calendars.containsKey(record.key)) {
                            calendars.put(record.key, new CalendarEntry(record.key, record.getString("name"), "editor"));
                        }
                    }
                    // Recently opened calendars are added after owned and shared ones.
                    try {
                        JSONObject doc = new JSONObject(FirestoreSync.httpGet(FirestoreSync.server + "/v1/projects/YOUR_PROJECT_ID/databases/(default)/documents/users/" + uid + "?key=YOUR_API_KEY&mask.fieldPaths=recents", token));
                        JSONObject fields = doc.optJSONObject("fields");
                        JSONObject values = fields == null ? null : fields.optJSONObject("recents");
                        JSONObject array = values == null ? null : values.optJSONObject("arrayValue");
                        JSONArray vals = array == null ? null : array.optJSONArray("values");
                        if(vals != null) {
                            int max = vals.length();
                            for(int i = 0; i < max; ++i) {
                                JSONObject opt = vals.getJSONObject(i).optJSONObject("mapValue");
                                JSONObject map = opt == null ? null : opt.optJSONObject("fields");
                                if(map != null) {
                                    JSONObject code = map.optJSONObject("code");
                                    // optString already falls back to "", so c is null only when
                                    // the code field is missing. Both cases become empty and are
                                    // skipped.
                                    String c = code == null ? null : code.optString("stringValue", "");
                                    if(c == null) {
                                        c = "";
                                    }
                                    if(c.length() > 0 && !calendars.containsKey(c)) {
                                        JSONObject name = map.optJSONObject("name");
                                        String nm = name == null ? null : name.optString("stringValue", "");
                                        calendars.put(c, new CalendarEntry(c, (nm == null ? "" : nm), "recente"));
                                    }
                                }
                            }
                        }
                    }
                    catch(Exception ignored) {
                    }
                    return CollectionUtil.toList(calendars.values());
                case 1:
                    ResultCallback callback = (ResultCallback)target;
                    ValueHolder call = (ValueHolder)action;
                    // The held value goes to another callback's onError on the calling thread, and
                    // call returns Unit.
                    callback.onError(call.value);
                    return Unit.INSTANCE;
                case 2:
                    String event = (String)action;
                    String calId = (String)target;
                    // Kinds 2 and 4 resolve the same GPX path. Kind 2 takes the calendar id as a
                    // String in activity, while kind 4 reads it from a JsonRecord's key.
                    return FirestoreSync.gpxFile(event, calId).getPath();
                case 3:
                default:
                    MainActivity mainActivity = (MainActivity)target;
                    Uri uri = (Uri)action;
                    // The cache file has a fixed name, so each import overwrites the previous one.
                    File file = new File(mainActivity.getCacheDir(), "import.gpx");
                    InputStream inputStream = mainActivity.getContentResolver().openInputStream(uri);
                    // openInputStream may return null, and getClass turns that into a
                    // NullPointerException before any copying.
                    inputStream.getClass();
                    // Both streams are closed, keeping the first failure.
                    try {
                        FileOutputStream closeable = new FileOutputStream(file);
                        try {
                            ParcelWriter.copyStream(inputStream, closeable);
                        }
                        catch(Throwable ex) {
                            ParcelWriter.closeFinally(closeable, ex);
                            throw ex;
                        }
                        closeable.close();
                    }
                    catch(Throwable ex) {
                        ParcelWriter.closeFinally(inputStream, ex);
                        throw ex;
                    }
                    inputStream.close();
                    return file.getPath();
                case 4:
                    String eventId = (String)action;
                    JsonRecord calendar = (JsonRecord)target;
                    String path = FirestoreSync.gpxFile(eventId, calendar.key).getPath();
                    path.getClass();
                    return path;
            }
        }
        catch(Throwable ex) {
            // Checked exceptions from the file or network work leave call unwrapped through
            // sneakyThrow.
            throw sneakyThrow(ex);
        }
    }

    @Override
    public Object onError(Object object) {
        int kind = this.kind;
        Object instance;
        Object action = this.data;
        instance = this.activity;
        switch(kind) {
            // Kind 3 keeps a LinearLayout in activity and the GpxListActivity in data, and it
            // replaces the layout's children with a single error line.
            case 3: {
                LinearLayout layout = (LinearLayout)instance;
                GpxListActivity ctx2 = (GpxListActivity)action;
                Throwable error = (Exception)object;
                layout.removeAllViews();
                layout.addView(AppUtils.createTextView(ctx2, "Errore: " + error.getMessage(), 14f, false, 0xFFC62828));
                return Unit.INSTANCE;
            }
            default: {
                // Every other kind treats the argument as a GPX file path and opens NavActivity
                // with it, using data as the title.
                GpxListActivity ctx3 = (GpxListActivity)instance;
                String gpx = (String)action;
                String gp = (String)object;
                gp.getClass();
                ctx3.startActivity(new Intent(ctx3, NavActivity.class).putExtra("gpx", gp).putExtra("title", gpx));
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * With a String first argument, overload resolution picks this constructor over the Object
     * one, which stores that string in data rather than in activity.
     */
    public TaskRunner(String data, Object activity, int i) {
        this.kind = i;
        this.data = data;
        this.activity = activity;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is rethrown as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(ex) even though the
        // method never returns.
        throw (T) thrown;
    }
}
