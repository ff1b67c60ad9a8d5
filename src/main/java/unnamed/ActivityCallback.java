/*
 * Runs actions and result handlers for MySpaceActivity's file list screen, with the behaviour
 * chosen by the integer type fixed at construction. call() either loads rides for the activity's
 * userId and current session through FirestoreSync, or opens the system document picker. onError
 * sends a delivered result to toasts, list reloads or a rebuild of the activity's body. Each
 * handler casts its argument to the type it expects and calls getClass() on it, so a null or
 * wrong-typed result throws before any UI change.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import obnetia.girolegacy.MySpaceActivity;

/**
 * Runs one fixed action or result handler for MySpaceActivity, picked by type. The same number
 * means different things in call and onError.
 */
public final class ActivityCallback implements Action, ResultCallback {

    /**
     * Selects the branch in both call and onError; type 0 in onError falls to the default
     * upload-failure branch.
     */
    public final int type;
    public final MySpaceActivity activity;

    public ActivityCallback(final MySpaceActivity activity, final int type) { this.type = type; this.activity = activity; }

    @Override
    public final Object call() {

            // Type 0 returns whatever FirestoreSync.loadRides yields; every other type, including
            // the 8 given to the upload button below, launches the picker and returns
            // Unit.INSTANCE.
            switch (type) {
case 0:  {
               final MySpaceActivity host = this.activity;
               // The session is fetched through ObjectsUtil.getSession on every call rather than
               // stored in a field.
               final String session = ObjectsUtil.getSession(this.activity);

              return FirestoreSync.loadRides(session, host.userId);

}
default: {

                final MySpaceActivity host = this.activity;
/*
 * Lancia il selettore di sistema con l'intent ACTION_OPEN_DOCUMENT per file di
 * qualsiasi tipo (*&#47;*). Il risultato torna su onActivityResult con requestCode 9.
 */
               host.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), 9);
               return Unit.INSTANCE;

}
}
    }

    @Override
    public final Object onError(final Object result) {
        final MySpaceActivity host;
        // Types 1 to 6 have their own branches; any other value, 0 included, is handled as an
        // upload failure and expects an Exception.
        switch (this.type) {
case 1:
           final Exception loadError = (Exception) result;
            host = this.activity;

            // getClass() works as a null check: a null result throws NullPointerException here,
            // before the toast.
            loadError.getClass();

            AppUtils.showToast(host, "Nessun GPX disponibile (" + loadError.getMessage() + ")");
            return Unit.INSTANCE;


case 2:
              final Unit unit = (Unit) result;

                host = this.activity;

              unit.getClass();

              AppUtils.showToast(host, "Eliminato");
              // After a successful delete the toast comes first, then loadEntries refreshes the
              // list.
              host.loadEntries();
              return Unit.INSTANCE;

case 3:
                 final Exception deleteError = (Exception) result;
                 host = this.activity;

                deleteError.getClass();

                AppUtils.showToast(host, "Eliminazione non riuscita: " + deleteError.getMessage());
                return Unit.INSTANCE;

case 4:

               final List entries = (List) result;
                          host = this.activity;

                      entries.getClass();
                    // The new list replaces host.items before rendering, so both loops below read
                    // the entries just delivered.
                    host.items =    entries;


                // body must be set before results arrive. It is emptied and rebuilt on every
                // result.
                final ViewGroup body = host.body;
                          if (body == null)
                                  ObjectsUtil.fail("body");

                      body.removeAllViews();

                      // Both Italian-locale formats are created once per rebuild and shared by the
                      // two rendered sections.
                      final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ITALY);

                      final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);

                     final ArrayList recordings = new ArrayList();

                     // Only entries whose type is exactly "rec" go in the first section; each
                     // element must be a FileEntry with a non-null type, or the cast or equals
                     // call throws. Example: entries rec, upload, rec give the header "Ultimi giri
                     // registrati (2/3)".
                     for (final Object element : host.items) {

                        if (((FileEntry) element).type.equals("rec"))
                            recordings.add(element);
                         }
                     MySpaceActivity.renderEntries(host, dateTimeFormat, dateFormat, "Ultimi giri registrati (" + recordings.size() + "/3)", recordings);

                    // Entries of type "upload" form the second section; entries of any other type
                    // appear in neither section.
                    final ArrayList uploads = new ArrayList();

                     for (final Object element : host.items) {
                         if (((FileEntry) element).type.equals("upload"))
                             uploads.add(element);
                            }
                            MySpaceActivity.renderEntries(host, dateTimeFormat, dateFormat, "File caricati (" + uploads.size() + "/3)", uploads);

                      final ViewGroup body2 = host.body;
                      if (body2 == null)
                              ObjectsUtil.fail("body");

                    // The upload button is added last, below both sections, and carries an
                    // ActivityCallback of type 8, whose call() takes the picker branch.
                    View uploadButton = AppUtils.createButton(host,
                              "⬆  Carica un GPX", new ActivityCallback(host, 8));

                      ViewGroup.LayoutParams buttonParams =  AppUtils.createLayoutParams(host, 20, 3);

                     body2.addView(uploadButton, buttonParams);
                      return Unit.INSTANCE;

case 5:
              final Exception listError = (Exception) result;
                   host = this.activity;


                listError.getClass();

                 // On a list error the body is cleared and holds only this error line, with no
                 // sections and no upload button.
                 ViewGroup errorBody = host.body;
                 if(errorBody == null)
                     ObjectsUtil.fail("body");

                 errorBody.removeAllViews();

                 ViewGroup.LayoutParams errorParams = AppUtils.createLayoutParams(host, 12, 3);

                 int color = -3790808;
                 errorBody.addView(AppUtils.createTextView(host, "Errore: " + listError.getMessage(), 15.0F, false, color), errorParams);

                return Unit.INSTANCE;

case 6:
                final String msg = (String) result;
                              host = this.activity;

                    msg.getClass();

                    // The delivered string is shown unchanged, then the list is reloaded.
                    AppUtils.showToast(host, msg);
                    host.loadEntries();
                    return Unit.INSTANCE;
default:
                final Exception uploadError = (Exception) result;
                host = this.activity;

               uploadError.getClass();

                 AppUtils.showToast(host, "Caricamento non riuscito: " + uploadError.getMessage());
                 return Unit.INSTANCE;

            }
    }
}
