/*
 * Deletes one ride of the signed-in user through the Firestore REST API. The document path is
 * built from activity.userId and entry.id, and the request carries the token saved at sign-in.
 * call() sends the request to a worker thread, and the outcome comes back on the UI thread through
 * ActivityCallback 2 or 3.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import obnetia.girolegacy.MySpaceActivity;

/**
 * The 🗑 button of a ride in My space: deletes users/{uid}/rides/{id} on a worker thread, then
 * ActivityCallback 2 ("Eliminato", reload) or 3 (the error).
 */
public final class ButtonClickListener implements Action {
    public final MySpaceActivity activity;
    public final FileEntry entry;

    // kind 2 is the only use.
    public ButtonClickListener(MySpaceActivity activity, FileEntry entry, int kind) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public Object call() {
        // Returns Unit at once. BackgroundTask later passes Unit to callback 2, or the thrown
        // exception to callback 3.
        AppUtils.runOnThread(this::delete, new ActivityCallback(activity, 2), new ActivityCallback(activity, 3), activity);
        return Unit.INSTANCE;
    }

    private Object delete() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(FirestoreSync.server + "/v1/projects/YOUR_PROJECT_ID/databases/(default)/documents/users/"
                    + activity.userId + "/rides/" + entry.id + "?key=YOUR_API_KEY").openConnection();
            c.setRequestMethod("DELETE");
            c.setConnectTimeout(12000);
            c.setReadTimeout(30000);
            c.setRequestProperty("Authorization", "Bearer " + ObjectsUtil.getToken(activity));
            try {
                // Only 200 counts as deleted; any other status, such as 403 or 404, becomes an
                // exception, so the error callback runs instead of the reload.
                if (c.getResponseCode() != 200) throw new IllegalStateException("HTTP " + c.getResponseCode());
            } finally {
                // Runs on both the success and the throwing path, so the connection is released
                // before the status exception propagates.
                c.disconnect();
            }
            return Unit.INSTANCE;
        } catch (IOException e) {
            // Action.call declares no checked exceptions, so IO failures are rethrown unchecked,
            // keeping their message for the error callback.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
