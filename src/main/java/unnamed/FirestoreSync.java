/*
 * Reads data from the Firestore REST API with HttpURLConnection and keeps a copy on disk under
 * cacheDir, so a failed download falls back to the last saved data. loadDocuments pages through a
 * collection, saves the combined document array, and passes it to toRecords, which turns each
 * document into a JsonRecord. loadRides builds ride entries from those records, drops expired ones
 * and sorts the rest. gpxFile and queryCollection use the same connection pattern for one event
 * field and for a structured query. cacheDir must be set before loadDocuments or gpxFile is
 * called. The same class also logs profile-install results through InstallDiagnostics.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FirestoreSync implements InstallDiagnostics {
  /**
   * Shared by every cached call. While it is null, loadDocuments and gpxFile fail through
   * ObjectsUtil.failMissing before any network access.
   */
  public static File cacheDir;
  /** Firestore REST address; tests and the start point it at the loopback stand-in. */
  public static String server = "https://firestore.googleapis.com";
  /**
   * All three instances use kinds 1, 2 and 3, so they take the logging branch, since only kind 11
   * is silent.
   */
  public static final FirestoreSync LOGGING_CALLBACK = new FirestoreSync(1);
  public static final FirestoreSync SECOND_LOGGING_CALLBACK = new FirestoreSync(2);
  public static final FirestoreSync THIRD_LOGGING_CALLBACK = new FirestoreSync(3);
  /**
   * The project id and the key are put into every request URL built in this class.
   */
  private static final String PROJECT = "YOUR_PROJECT_ID";
  private static final String API_KEY = "YOUR_API_KEY";

  /**
   * Sends the Authorization header only when bearer is non-null. Any status other than 200 raises
   * IllegalStateException carrying the code. The connection is disconnected in the finally block
   * whether reading succeeds or not, and every throwable reaches the caller unchanged through
   * sneakyThrow.
   */
  public static String httpGet(String url, String bearer)
      throws IOException, IllegalAccessException, InvocationTargetException {
    try {
      HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
      if (bearer != null) {
        c.setRequestProperty("Authorization", "Bearer " + bearer);
      }
      c.setConnectTimeout(12000);
      c.setReadTimeout(30000);
      try {
        if (c.getResponseCode() != 200) throw new IllegalStateException("HTTP " + c.getResponseCode());
        BufferedReader r = new BufferedReader(
            new InputStreamReader(c.getInputStream(), AppCharsets.DEFAULT), 8192);
        String text;
        try {
          text = ObjectsUtil.readAll(r);
        } catch (Throwable t) {
          // On a read failure the reader is closed through closeSuppressed, then the original
          // throwable is rethrown.
          ArrayUtils.closeSuppressed(r, t);
          throw t;
        }
        r.close();
        return text;
      } finally {
        c.disconnect();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /** Legge da Firestore (o dalla cache se il download fallisce) la lista completa dei documenti
   *  di una collezione (paginazione automatica). Restituisce i record + se erano dalla cache. */
  public static AnnouncementBundle loadDocuments(String collection, String cacheKey,
                                                 String token, List fields) {
    try {
      File dir = cacheDir;
      if (dir == null) {
        ObjectsUtil.failMissing("dir");
        throw null;
      }
      // One file per cacheKey. For example, cacheKey "rides_u1" maps to cache_rides_u1.json in
      // cacheDir.
      File file = new File(dir, "cache_" + cacheKey + ".json");
      try {
        final JSONArray all = new JSONArray();
        // An empty token means the first page. The loop keeps requesting while the response has a
        // non-empty nextPageToken, and each page holds at most 300 documents.
        String pageToken = "";
        do {
          String url = server + "/v1/projects/" + PROJECT
              + "/databases/(default)/documents/" + collection
              + "?pageSize=300&key=" + API_KEY
              + CollectionUtil.join(fields, "", new JoinTransform(0), 30);
          if (pageToken.length() > 0) {
            // The token is URL-encoded because it is taken verbatim from the previous response.
            url += "&pageToken=" + URLEncoder.encode(pageToken, "UTF-8");
          }
          JSONObject page = new JSONObject(httpGet(url, token));
          JSONArray docs = page.optJSONArray("documents");
          // A page without a "documents" array, such as one from an empty collection, adds
          // nothing, and the result is an empty array.
          if (docs != null) {
            for (int i = 0; i < docs.length(); i++) all.put(docs.get(i));
          }
          pageToken = page.optString("nextPageToken", "");
        } while (pageToken.length() > 0);
        // The cache is written only after every page has arrived, so the file always holds one
        // complete download. A failure on any page skips the write.
        String json = all.toString();
        Charset charset = AppCharsets.DEFAULT;
        FileOutputStream f = new FileOutputStream(file);
        try {
          ObjectsUtil.writeText(f, json, charset);
        } catch (Throwable t) {
          ArrayUtils.closeSuppressed(f, t);
          throw t;
        }
        f.close();
        return new AnnouncementBundle(toRecords(all), false);
      } catch (Exception online) {
        // Any failure while downloading or saving falls through to the saved file if one exists.
        // Without a file, the failure goes to the caller.
        if (!file.exists()) throw online;
      }
      InputStreamReader r = new InputStreamReader(new FileInputStream(file), AppCharsets.DEFAULT);
      String text;
      try {
        text = ObjectsUtil.readAll(r);
      } catch (Throwable t) {
        ArrayUtils.closeSuppressed(r, t);
        throw t;
      }
      r.close();
      // The true flag tells callers these records came from the cache rather than the network.
      return new AnnouncementBundle(toRecords(new JSONArray(text)), true);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Corse dell'utente non ancora scadute, ordinate.
  public static List loadRides(String token, String userId) {
    // The current time is captured before the download, so expiry is judged against the moment the
    // call started.
    long now = System.currentTimeMillis();
    String collection = "users/" + userId + "/rides";
    List fields = ArrayUtil.listOf(new String[] {"name", "atMillis", "distM", "kind", "expiresAt"});
    // The cache key includes the user id, so each user's rides are cached in a separate file.
    ArrayList records = loadDocuments(collection, "rides_".concat(userId), token, fields).records;
    ArrayList rides = new ArrayList<>(CollectionUtil.sizeOf(records));
    for (Object o : records) {
      JsonRecord record = (JsonRecord) o;
      long atMillis = record.getLong("atMillis");
      JSONObject recordFields = record.json;
      String id = record.key;
      String kind = record.getString("kind");
      // Rides with an empty kind are treated as "rec".
      if (kind.length() == 0) kind = "rec";
      String name = record.getString("name");

      long expiresAt = 0L;
      // The expiry is read from the raw Firestore timestampValue. A parse failure is wrapped in
      // FailureResult and then mapped to null, which leaves expiresAt at 0.
      JSONObject expObj = recordFields.optJSONObject("expiresAt");
      if (expObj != null) {
        String ts = expObj.optString("timestampValue", "");
        if (ts != null && ts.length() > 0) {
          Object parsed;
          try {
            parsed = Instant.parse(ts).toEpochMilli();
          } catch (Throwable t) {
            parsed = new FailureResult(t);
          }
          if (parsed instanceof FailureResult) parsed = null;
          Long l = (Long) parsed;
          // If expiresAt stays 0 or below, the expiry becomes atMillis plus 2592000000 ms. For
          // example, atMillis 1000 gives 2592001000. A parsed timestamp at or before the epoch is
          // therefore treated like a missing one.
          if (l != null) expiresAt = l;
        }
      }
      // senza scadenza valida: 30 giorni dopo la corsa
      long expMillis = expiresAt > 0L ? expiresAt : atMillis + 2592000000L;

      double distM = 0.0;
      JSONObject distObj = recordFields.optJSONObject("distM");
      if (distObj != null) {
        String v = distObj.optString("doubleValue", "");
        // Firestore stores numbers as strings under either doubleValue or integerValue, so
        // integerValue is tried when doubleValue is empty.
        if (v.length() == 0) v = distObj.optString("integerValue", "");
        if (v != null) {
          Double d = null;
          try {
            // Only text that passes NumberText.looksNumeric is parsed. Anything else leaves the
            // distance at 0.
            if (NumberText.looksNumeric(v)) d = Double.parseDouble(v);
          } catch (NumberFormatException e) {
            // valore non numerico: distanza a 0
          }
          if (d != null) distM = d;
        }
      }
      rides.add(new FileEntry(id, kind, name, atMillis, expMillis, distM));
    }

    ArrayList active = new ArrayList<>();
    for (Object o : rides) {
      // The comparison is strict, so a ride whose expiry equals now is dropped.
      if (((FileEntry) o).expiresAt > now) active.add(o);
    }
    return CollectionUtil.sortedWith(active, new ComparatorSet(2));
  }

  // Scarica il GPX dell'evento; se il download fallisce usa il file già salvato.
  public static File gpxFile(String userId, String eventId) {
    try {
      File dir = cacheDir;
      if (dir == null) {
        ObjectsUtil.failMissing("dir");
        throw null;
      }
      File gpxDir = new File(dir, "gpx");
      // The result of mkdirs is ignored. If the directory still does not exist, opening the output
      // stream fails, and the saved-file fallback below decides the outcome.
      gpxDir.mkdirs();
      // The file name is fixed per user and event. For example, "u1" and "e9" give gpx/u1_e9.gpx,
      // and each successful download overwrites it.
      File f = new File(gpxDir, userId + "_" + eventId + ".gpx");
      try {
        // This request sends no bearer token. mask.fieldPaths limits the returned document to the
        // gpxData field.
        String t = httpGet(server + "/v1/projects/" + PROJECT
            + "/databases/(default)/documents/calendars/" + userId + "/events/" + eventId
            + "?key=" + API_KEY + "&mask.fieldPaths=gpxData", null);
        JSONObject fields = new JSONObject(t).getJSONObject("fields");
        String b64 = fields.getJSONObject("gpxData").getString("stringValue");
        byte[] raw = Base64.decode(b64, Base64.DEFAULT);
        // dati compressi gzip
        if (raw.length > 2 && raw[0] == 0x1f && raw[1] == (byte) 0x8b) {
          // The length check guards the two header reads. Data that does not start with the gzip
          // header bytes is written exactly as decoded.
          GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(raw));
          try {
            raw = ArrayUtils.readAll(gz);
          } catch (Throwable e) {
            ArrayUtils.closeSuppressed(gz, e);
            throw e;
          }
          gz.close();
        }
        FileOutputStream fos = new FileOutputStream(f);
        try {
          fos.write(raw);
        } catch (Throwable e) {
          ArrayUtils.closeSuppressed(fos, e);
          throw e;
        }
        fos.close();
        return f;
      } catch (Exception e) {
        // When the download fails but an earlier copy exists, that copy is returned, however old
        // it is.
        if (!f.exists()) throw e;
      }
      return f;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void placeholder() {}

  private void placeholder(int code, Object details) {}

  /**
   * Each element must be an object with a "name" string, or getJSONObject or getString throws
   * JSONException. A document without "fields" gets an empty object, so record lookups never see
   * null. The record key is the last segment of the name.
   */
  public static ArrayList<JsonRecord> toRecords(JSONArray array) throws JSONException {
    int items = array.length();
    ArrayList<JsonRecord> records = new ArrayList<>();

    for (int i = 0; i < items; i ++) {
      JSONObject json = array.getJSONObject(i);

      String name = json.getString("name");
      name = StringUtil.lastSegment(name);

      JSONObject object = json.optJSONObject("fields");
      if (object == null) object = new JSONObject();

      records.add(new JsonRecord(name, object));
    }

    return records;
  }

  // Query runQuery su Firestore: documenti della collezione calendars il cui campo condField
  // soddisfa condOp con condValue (viene selezionato solo il campo name).
  public static ArrayList<JsonRecord> queryCollection(String token, String condField, String condOp, String condValue)
          throws IOException, IllegalAccessException, InvocationTargetException, JSONException {
    try {
      // The query filters on one field, and condValue is always sent as a stringValue, so
      // comparisons are string comparisons. condOp is passed through as a Firestore operator name.
      // Only the name field is selected, so records carry nothing else.
      JSONObject body = new JSONObject()
              .put("structuredQuery", new JSONObject()
                      .put("from", new JSONArray().put(new JSONObject().put("collectionId", "calendars")))
                      .put("where", new JSONObject().put("fieldFilter",
                              new JSONObject()
                                      .put("field", new JSONObject().put("fieldPath", condField))
                                      .put("op", condOp)
                                      .put("value", new JSONObject().put("stringValue", condValue))
                      ))
                      .put("select", new JSONObject().put("fields",
                              new JSONArray().put(new JSONObject().put("fieldPath", "name"))
                      )));

      HttpURLConnection c = (HttpURLConnection) new URL(
              server + "/v1/projects/" + PROJECT
              + "/databases/(default)/documents:runQuery?key=" + API_KEY
      ).openConnection();
      c.setRequestMethod("POST");
      c.setDoOutput(true);
      c.setConnectTimeout(12000);
      c.setReadTimeout(30000);
      // The token is always sent here, unlike gpxFile. There is no paging, so one response holds
      // every match.
      c.setRequestProperty("Authorization", "Bearer " + token);
      c.setRequestProperty("Content-Type", "application/json");
      try {
        OutputStream os = c.getOutputStream();
        Charset charset = AppCharsets.DEFAULT;
        try {
          // The body is encoded with AppCharsets.DEFAULT, and the stream is closed before the
          // status is read so the request is complete.
          os.write(body.toString().getBytes(charset));
        } catch (Throwable t) {
          ArrayUtils.closeSuppressed(os, t);
          throw t;
        }
        os.close();
        if (c.getResponseCode() != 200) throw new IllegalStateException("HTTP " + c.getResponseCode());
        BufferedReader r = new BufferedReader(
                new InputStreamReader(c.getInputStream(), charset), 8192);
        String txt;
        try {
          txt = ObjectsUtil.readAll(r);
        } catch (Throwable t) {
          ArrayUtils.closeSuppressed(r, t);
          throw t;
        }
        r.close();

        // runQuery answers with a JSON array. Entries without a "document" object, such as those
        // carrying only a read time, are skipped.
        JSONArray respArray = new JSONArray(txt);
        ArrayList<JSONObject> docs = new ArrayList<>();
        for (int i = 0; i < respArray.length(); i++) {
          JSONObject document = respArray.getJSONObject(i).optJSONObject("document");
          if (document != null) docs.add(document);
        }

        int count = CollectionUtil.sizeOf(docs);
        ArrayList<JsonRecord> result = new ArrayList<>(count);
        for (JSONObject json : docs) {
          String name = json.getString("name");
          name = StringUtil.lastSegment(name);

          JSONObject fields = json.optJSONObject("fields");
          if (fields == null) fields = new JSONObject();

          result.add(new JsonRecord(name, fields));
        }

        return result;
      } finally {
        c.disconnect();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * A null argument throws NullPointerException. A CharSequence is returned as it is, and any
   * other object is converted with toString.
   */
  public static final CharSequence toCharSequence(Object obj) {
    Objects.requireNonNull(obj);
    return obj instanceof CharSequence ? (CharSequence) obj : obj.toString();
  }

  /**
   * kind selects the diagnostic behaviour: 11 silences both callbacks, and every other value logs.
   */
  public FirestoreSync(int kind) { this.kind = kind; }

  public final int kind;


  @Override
  public void logDiagnostic() {
    switch (this.kind) {
      case 11:
        break;
      default:
        // Every kind except 11 logs this one diagnostic, whatever triggered the call.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");

        break;
    }
  }
  @Override
  public void reportInstallResult(int installResultCode,
                                  Object diagnosticDetails) {
    switch (this.kind) {
      case 11:
        break;
      default:
        String resultMessage = "";

        // Codes 1 to 8, 10 and 11 map to names. Any other code, such as 9, leaves the message
        // empty and logs an empty debug line.
        switch (installResultCode) {
          case 1:
            resultMessage = "RESULT_INSTALL_SUCCESS";
            break;
          case 2:
            resultMessage = "RESULT_ALREADY_INSTALLED";
            break;
          case 3:
            resultMessage = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
          case 4:
            resultMessage = "RESULT_NOT_WRITABLE";
            break;
          case 5:
            resultMessage = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
          case 6:
            resultMessage = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
          case 7:
            resultMessage = "RESULT_IO_EXCEPTION";
            break;
          case 8:
            resultMessage = "RESULT_PARSE_EXCEPTION";
            break;
          case 10:
            resultMessage = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
          case 11:
            resultMessage = "RESULT_DELETE_SKIP_FILE_SUCCESS";
            break;
          default:
            break;
        }

        switch (installResultCode) {
          case 6:
          case 7:
          case 8:
            // Only codes 6, 7 and 8 are logged as errors. For them, diagnosticDetails must be a
            // Throwable or null, or the cast throws.
            Log.e("ProfileInstaller", resultMessage, (Throwable) diagnosticDetails);
            break;
          default:
            Log.d("ProfileInstaller", resultMessage);
            break;
        }

        break;
    }
  }

  // Rilancia qualsiasi Throwable senza dichiararlo.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable propagates unchanged, whether checked or
    // not. The RuntimeException return type lets callers write throw sneakyThrow(t), but the
    // method never returns.
    throw (T) thrown;
  }
}
