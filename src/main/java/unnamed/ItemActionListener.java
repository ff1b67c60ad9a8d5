/*
 * Downloads a ride's GPX and opens it for navigation. onClick runs download on a worker thread.
 * download asks Firestore for the gpxZ field only, base64-decodes it, gunzips it into
 * ride_<id>.gpx in the cache folder and returns that path. GpxOpenAction then opens the path in
 * NavActivity with the ride title, and any exception goes to ActivityCallback 1 instead.
 */
package unnamed;

import android.util.Base64;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

import obnetia.girolegacy.MySpaceActivity;

/**
 * A ride row of My space: fetches its gpxZ (base64 of the gzipped GPX, as the upload writes it)
 * into a file and opens it in NavActivity; on failure ActivityCallback 1.
 */
public final class ItemActionListener implements View.OnClickListener {
    public final MySpaceActivity activity;
    public final FileEntry entry;

    // kind 0 is the only use.
    public ItemActionListener(MySpaceActivity activity, FileEntry entry, int kind) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // The returned path becomes GpxOpenAction's result; entry.title becomes the navigation
        // screen's title.
        AppUtils.runOnThread(this::download, new GpxOpenAction(activity, entry.title), new ActivityCallback(activity, 1), activity);
    }

    private Object download() {
        try {
            String url = FirestoreSync.server + "/v1/projects/YOUR_PROJECT_ID/databases/(default)/documents/users/"
                    + activity.userId + "/rides/" + entry.id + "?key=YOUR_API_KEY&mask.fieldPaths=gpxZ";
            // The mask keeps the reply to gpxZ; Firestore nests each field under "fields" as a
            // typed value object, hence gpxZ.stringValue.
            JSONObject fields = new JSONObject(FirestoreSync.httpGet(url, ObjectsUtil.getToken(activity))).getJSONObject("fields");
            byte[] gz = Base64.decode(fields.getJSONObject("gpxZ").getString("stringValue"), Base64.DEFAULT);
            // The name depends only on the ride id, so opening the same ride again overwrites the
            // earlier copy.
            File file = new File(activity.getCacheDir(), "ride_" + entry.id + ".gpx");
            // Both streams close when the block ends, even if decompression fails midway; data
            // that is not gzip throws here and lands in the catch.
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(gz)); FileOutputStream out = new FileOutputStream(file)) {
                ParcelWriter.copyStream(in, out);
            }
            return file.getPath();
        } catch (Exception e) {
            // Unchecked exceptions pass through as they are; checked ones, such as IO or org.json
            // errors, are wrapped because Action.call can throw only unchecked exceptions.
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e.getMessage(), e);
        }
    }
}
