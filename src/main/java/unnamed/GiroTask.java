/*
 * Bundles several screen jobs and result handlers into one class, where kind selects the behaviour
 * and the three Object fields hold that kind's arguments. In call, kind 1 fetches an event
 * document as a record, kind 2 opens a link and kind 4 starts a GPX download on a worker thread.
 * Any other kind in call uploads a picked GPX file and returns a message. In onError, a loaded
 * AnnouncementBundle is rendered as announcement cards (kind 0), GPX event rows (kind 3), or
 * trails grouped by zone (any other kind).
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

import obnetia.girolegacy.AnnouncementsActivity;
import obnetia.girolegacy.EventActivity;
import obnetia.girolegacy.GpxListActivity;
import obnetia.girolegacy.MySpaceActivity;
import obnetia.girolegacy.TrailsActivity;

public final class GiroTask implements ErrorCallback, ClickAction {
  /**
   * Selects the branch in call and onError. A kind not named by a case there falls to that
   * method's default branch.
   */
  public final int kind;
  
  public final Object first;
  
  public final Object second;
  
  public final Object third;
  
  /**
   * Builds a kind 3 task for the GPX event list. calendarId is passed on to each row's kind-4
   * task.
   */
  public GiroTask(LinearLayout list, GpxListActivity activity, String calendarId) {
    this.kind = 3;
    this.first = list;
    this.second = activity;
    this.third = calendarId;
  }
  
  /**
   * onError has no case for 6, so this task renders trails through its default branch.
   */
  public GiroTask(TextView status, LinearLayout list, TrailsActivity activity) {
    this.kind = 6;
    this.second = status;
    this.first = list;
    this.third = activity;
  }
  
  /**
   * The argument order is second, third, first, matching how the branches cast the fields. For
   * example, new GiroTask(activity, place, extra, 4) sets second to the activity, third to the
   * record and first to the string.
   */
  public GiroTask(Object second, Object third, Object first, int kind) {
    this.kind = kind;
    this.second = second;
    this.third = third;
    this.first = first;
  }
  
  /**
   * Rethrows any failure unchanged through sneakyThrow, so checked I/O and JSON exceptions reach
   * the caller with no throws clause.
   */
  public Object call() {
    try {
      int count = 0;
      switch (this.kind) {
        case 1: {
          String calendarId = (String)this.second;
          String eventId = (String)this.third;
          List fields = (List)this.first;
          // For calendar "c1" and event "e9" the path is calendars/c1/events/e9, which also
          // becomes the record id. The fields list is joined onto the query string.
          String path = "calendars/" + calendarId + "/events/" + eventId;
          JSONObject response = new JSONObject(FirestoreSync.httpGet(FirestoreSync.server + "/v1/projects/YOUR_PROJECT_ID/databases/(default)/documents/"
              + path + "?key=YOUR_API_KEY" + CollectionUtil.join(fields, "", new JoinTransform(0), 30), null));
          JSONObject object = response.optJSONObject("fields");
          // A response without "fields" becomes an empty object, so the record always receives a
          // non-null object.
          if (object == null)
            object = new JSONObject(); 
          return new JsonRecord(StringUtil.toId(path), object);
        }
        case 2: {
          EventActivity activity = (EventActivity)this.second;
          JsonRecord place = (JsonRecord)this.third;
          String key = (String)this.first;
          AppUtils.openLink(activity, place.getString(key));
          return Unit.INSTANCE;
        }
        case 4: {
          GpxListActivity activity = (GpxListActivity)this.second;
          JsonRecord place = (JsonRecord)this.third;
          String extra = (String)this.first;
          String title = place.getString("titolo");
          // The download job and a kind-5 follow-up holding the activity and the event title go to
          // runOnThread together with a dispatcher. The toast shows before the work runs.
          TaskRunner download = new TaskRunner(extra, place, 4);
          AppUtils.showToast(activity, "Scarico il percorso…");
          AppUtils.runOnThread(download, new TaskRunner(activity, title, 5), new CallbackDispatcher(9, activity), activity);
          return Unit.INSTANCE;
        }
        default: {
          MySpaceActivity activity = (MySpaceActivity)this.second;
          Uri uri = (Uri)this.third;
          String fileName = (String)this.first;
          // Reads the whole picked file into memory. On failure, closeFinally closes the stream
          // along with the original error; on success the stream is closed before any check.
          InputStream stream = activity.getContentResolver().openInputStream(uri);
          byte[] bytes;
          try {
            bytes = CoreUtils.readAllBytes(stream);
          } catch (Throwable throwable) {
            CoreUtils.closeFinally(stream, throwable);
            throw throwable;
          } 
          stream.close();
          // Files above 2 MB are rejected
          if (bytes.length <= 2097152) {
            // Only the first 4000 bytes are decoded and searched, ignoring case, for "<gpx". A
            // file without it gets a message back instead of an exception.
            if (StringUtil.indexOfIgnoreCase(new String(bytes, 0, Math.min(bytes.length, 4000), AppCharsets.DEFAULT), "<gpx", 0, true) < 0)
              return "Il file non sembra un GPX valido."; 
            String token = ObjectsUtil.getToken(activity);
            String userId = activity.userId;
            // Counts the user's rides whose type is "upload". With 3 or more, nothing is
            // compressed or sent.
            List rides = FirestoreSync.loadRides(token, userId);
            if (!rides.isEmpty()) {
              Iterator iterator = rides.iterator();
              while (iterator.hasNext()) {
                if (((FileEntry)iterator.next()).type.equals("upload") && ++count < 0)
                  throw new ArithmeticException("Count overflow has happened."); 
              } 
            } 
            if (count >= 3)
              return "Hai già 3 file caricati: eliminane uno prima."; 
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            try {
              gZIPOutputStream.write(bytes);
            } catch (Throwable throwable) {
              CoreUtils.closeFinally(gZIPOutputStream, throwable);
              throw throwable;
            } 
            // Closing the gzip stream writes its final block and trailer, so the buffer must be
            // read only after this line or the data would be incomplete.
            gZIPOutputStream.close();
            String encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2);
            // A file under the raw size limit whose Base64 text still exceeds 800000 characters
            // falls through to the same too-large message.
            if (encoded.length() <= 800000) {
              String ownerId = activity.userId;
              String name = StringUtil.removeSuffix(StringUtil.removeSuffix(fileName, ".gpx"), ".GPX");
              // One timestamp gives the document id suffix, atMillis and the base of expiresAt, so
              // all three agree. For example, l = 1000 gives the document id up_1000.
              long l = System.currentTimeMillis();
              // The uploaded document expires after 30 days
              JSONObject fields = new JSONObject()
                  .put("kind", new JSONObject().put("stringValue", "upload"))
                  .put("name", new JSONObject().put("stringValue", name))
                  .put("gpxZ", new JSONObject().put("stringValue", encoded))
                  .put("atMillis", new JSONObject().put("integerValue", String.valueOf(l)))
                  .put("expiresAt", new JSONObject().put("timestampValue", Instant.ofEpochMilli(2592000000L + l).toString()));
              URLConnection uRLConnection = new URL(FirestoreSync.server + "/v1/projects/YOUR_PROJECT_ID/databases/(default)/documents/users/"
                  + ownerId + "/rides?documentId=up_" + l + "&key=YOUR_API_KEY").openConnection();
              HttpURLConnection httpURLConnection = (HttpURLConnection)uRLConnection;
              httpURLConnection.setRequestMethod("POST");
              httpURLConnection.setDoOutput(true);
              // Connecting waits up to 12 seconds and reading up to 30; a timeout surfaces as an
              // exception out of call.
              httpURLConnection.setConnectTimeout(12000);
              httpURLConnection.setReadTimeout(30000);
              httpURLConnection.setRequestProperty("Authorization", "Bearer ".concat(token));
              httpURLConnection.setRequestProperty("Content-Type", "application/json");
              try {
                OutputStream outputStream = httpURLConnection.getOutputStream();
                try {
                  String body = new JSONObject().put("fields", fields).toString();
                  outputStream.write(body.getBytes(AppCharsets.DEFAULT));
                } catch (Throwable throwable) {
                  CoreUtils.closeFinally(outputStream, throwable);
                  throw throwable;
                } 
                outputStream.close();
                // Any status other than 200 becomes an IllegalStateException naming the code,
                // which the catch below disconnects and rethrows.
                if (httpURLConnection.getResponseCode() != 200)
                  throw new IllegalStateException("HTTP " + httpURLConnection.getResponseCode()); 
              } catch (Throwable throwable) {
                // The connection is disconnected both on this failure path and on the success path
                // below.
                httpURLConnection.disconnect();
                throw throwable;
              } 
              httpURLConnection.disconnect();
              return "File caricato: resta online 30 giorni.";
            } 
          } 
          return "File troppo grande (massimo 2 MB).";
        }
      } 
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    } 
  }
  
  /**
   * Builds rows from an AnnouncementBundle into the container held by this task. Every branch
   * returns Unit.INSTANCE.
   */
  public Object onError(Object result) {
    switch (this.kind) {
      case 0: {
        TextView statusView = (TextView)this.second;
        AnnouncementsActivity activity = (AnnouncementsActivity)this.third;
        ViewGroup container = (LinearLayout)this.first;
        AnnouncementBundle bundle = (AnnouncementBundle)result;
        ArrayList items = bundle.items;
        // The offline notice is set first, then replaced by "Nessun avviso" when there are no
        // items, so an empty offline result shows only the empty message.
        statusView.setText(bundle.offline ? "Offline: dati salvati l'ultima volta" : "");
        if (items.isEmpty()) {
          statusView.setText("Nessun avviso");
        } else {
          // Each announcement, in ComparatorSet(1) order, becomes a vertical card with a title and
          // body text. Rows are appended without clearing earlier ones.
          for (JsonRecord place : (List<JsonRecord>)CollectionUtil.sorted(items, new ComparatorSet(1))) {
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(AppUtils.dpToPx(activity, 12), AppUtils.dpToPx(activity, 10), AppUtils.dpToPx(activity, 12), AppUtils.dpToPx(activity, 12));
            linearLayout.setBackgroundColor(-1823);
            linearLayout.addView(AppUtils.createTextViewDefault(activity, place.getString("title"), 18.0F, 8));
            linearLayout.addView(AppUtils.createTextViewDefault(activity, place.getString("text"), 16.0F, 12), AppUtils.createLayoutParams(activity, 6, 3));
            container.addView(linearLayout, AppUtils.createLayoutParams(activity, 10, 3));
          } 
        } 
        return Unit.INSTANCE;
      }
      case 3: {
        ViewGroup container = (LinearLayout)this.first;
        GpxListActivity activity = (GpxListActivity)this.second;
        String extra = (String)this.third;
        AnnouncementBundle bundle = (AnnouncementBundle)result;
        // Clears earlier rows first, so a repeated call replaces the list rather than adding to
        // it.
        container.removeAllViews();
        if (bundle.offline)
          container.addView(AppUtils.createTextView(activity, "Offline: dati salvati l'ultima volta", 13.0F, false, -9737365)); 
        ArrayList items = bundle.items;
        // Keeps only events with a non-empty gpxFileName. If none remain, only the explanatory
        // line is shown.
        ArrayList withGpx = new ArrayList();
        int size = items.size();
        for (int j = 0; j < size; j++) {
          Object item = items.get(j);
          if (((JsonRecord)item).getString("gpxFileName").length() > 0)
            withGpx.add(item); 
        } 
        List sorted = CollectionUtil.sorted(withGpx, new ComparatorSet(5));
        if (sorted.isEmpty())
          container.addView(AppUtils.createTextView(activity, "Nessun evento con percorso GPX.", 14.0F, false, -9737365)); 
        Iterator iterator = sorted.iterator();
        while (iterator.hasNext()) {
          JsonRecord place = (JsonRecord)iterator.next();
          String title = place.getString("titolo");
          // Date and locality are kept only when non-empty. Two parts are joined with the dot
          // separator; when both are empty the subtitle line is skipped.
          String[] parts = new String[] { place.getString("data"), place.getString("localita") };
          ArrayList nonEmpty = new ArrayList();
          for (Object part : ArrayUtil.asList(parts)) {
            if (((String)part).length() > 0)
              nonEmpty.add(part); 
          } 
          String subtitle = CollectionUtil.join(nonEmpty, "  ·  ", null, 62);
          // The row's click listener receives a kind-4 task carrying this activity, the row's
          // event and the string from third. call's kind-4 branch starts the download.
          GiroTask giroTask = new GiroTask(activity, place, extra, 4);
          LinearLayout linearLayout = new LinearLayout(activity);
          linearLayout.setOrientation(LinearLayout.VERTICAL);
          linearLayout.setPadding(AppUtils.dpToPx(activity, 12), AppUtils.dpToPx(activity, 10), AppUtils.dpToPx(activity, 12), AppUtils.dpToPx(activity, 10));
          linearLayout.setBackgroundColor(-920588);
          linearLayout.setOnClickListener(new ClickListener(giroTask, 0));
          linearLayout.addView(AppUtils.createTextViewDefault(activity, "🧭  ".concat(title), 17.0F, 8));
          if (subtitle.length() > 0)
            linearLayout.addView(AppUtils.createTextView(activity, subtitle, 13.0F, false, -9737365)); 
          container.addView(linearLayout, AppUtils.createLayoutParams(activity, 8, 3));
        } 
        return Unit.INSTANCE;
      }
      default: {
        TextView statusView = (TextView)this.second;
        ViewGroup container = (LinearLayout)this.first;
        TrailsActivity activity = (TrailsActivity)this.third;
        AnnouncementBundle bundle = (AnnouncementBundle)result;
        ArrayList items = bundle.items;
        statusView.setText(bundle.offline ? "Offline: dati salvati l'ultima volta" : "");
        if (items.isEmpty()) {
          statusView.setText("Nessun trail");
        } else {
          DateFormat format = new SimpleDateFormat("dd/MM/yy", Locale.ITALY);
          // Groups the trails by zone, keeping the order of first appearance
          LinkedHashMap map = new LinkedHashMap();
          int size = items.size();
          for (int j = 0; j < size; j++) {
            Object item = items.get(j);
            String zone = ((JsonRecord)item).getString("zone");
            if (zone.length() == 0)
              zone = "Senza zona"; 
            Object group = map.get(zone);
            if (group == null) {
              group = new ArrayList();
              map.put(zone, group);
            } 
            ((List)group).add(item);
          } 
          // Iterating a TreeMap copy lists the zones in string order of their names, "Senza zona"
          // included. Within a zone, trails follow ComparatorSet(6).
          for (Iterator iterator = new TreeMap(map).entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String zone = (String)entry.getKey();
            List trails = (List)entry.getValue();
            container.addView(AppUtils.createTextViewDefault(activity, zone, 18.0F, 8), AppUtils.createLayoutParams(activity, 16, 3));
            for (JsonRecord place : (List<JsonRecord>)CollectionUtil.sorted(trails, new ComparatorSet(6))) {
              String status = place.getString("status");
              // "closed" maps to chiuso and "caution" to attenzione, each with its own colour. Any
              // other value, empty included, shows aperto.
              int color = status.equals("closed") ? -1618884 : (status.equals("caution") ? -878262 : -14176672);
              String statusLabel = status.equals("closed") ? "chiuso" : (status.equals("caution") ? "attenzione" : "aperto");
              LinearLayout linearLayout = new LinearLayout(activity);
              linearLayout.setOrientation(LinearLayout.HORIZONTAL);
              linearLayout.setPadding(AppUtils.dpToPx(activity, 10), AppUtils.dpToPx(activity, 8), AppUtils.dpToPx(activity, 10), AppUtils.dpToPx(activity, 8));
              linearLayout.setBackgroundColor(-920588);
              linearLayout.addView(AppUtils.createBadge(color, activity, statusLabel));
              LinearLayout textColumn = new LinearLayout(activity);
              textColumn.setOrientation(LinearLayout.VERTICAL);
              textColumn.setPadding(AppUtils.dpToPx(activity, 10), 0, 0, 0);
              textColumn.addView(AppUtils.createTextViewDefault(activity, place.getString("name"), 16.0F, 8));
              long updatedAt = place.getLong("lastUpdateAtMillis");
              // A timestamp of zero or less adds no date line. Otherwise it is shown as
              // day/month/two-digit year.
              if (updatedAt > 0L)
                textColumn.addView(AppUtils.createTextView(activity, "aggiornato " + format.format(new Date(updatedAt)), 12.0F, false, -9737365)); 
              // A width of 0 with weight 1 makes the text column fill the space left between the
              // status badge and the optional difficulty badge.
              linearLayout.addView(textColumn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
              if (place.getString("difficulty").length() > 0) {
                // Locale.ROOT keeps upper-casing independent of the device language. The badge
                // colour comes from the original difficulty, not the upper-cased one.
                String difficulty = place.getString("difficulty").toUpperCase(Locale.ROOT);
                linearLayout.addView(AppUtils.createBadge(AppUtils.colorFromName(place.getString("difficulty")), activity, difficulty));
              } 
              container.addView(linearLayout, AppUtils.createLayoutParams(activity, 6, 3));
            } 
          } 
        } 
        return Unit.INSTANCE;
      }
    } 
  }
  
  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked, so the original throwable is thrown as is. The RuntimeException
    // return type only lets callers write throw sneakyThrow(...).
    throw (T)thrown;
  }
}
