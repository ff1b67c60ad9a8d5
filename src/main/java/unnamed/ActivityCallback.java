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

    public final int type;
    public final MySpaceActivity activity;

    public ActivityCallback(final MySpaceActivity activity, final int type) { this.type = type; this.activity = activity; }

    @Override
    public final Object call() {

            switch (type) {
case 0:  {
               final MySpaceActivity host = this.activity;
               // Type 0 loads the rides for the current session and the activity's userId.
               final String session = ObjectsUtil.getSession(this.activity);

              return FirestoreSync.loadRides(session, host.userId);

}
// Every type other than 0 opens the document picker, including type 8, which the upload button
// creates.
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

    /**
     * Each type casts the result to one fixed class, so a callback must deliver that kind of value
     * or a ClassCastException follows.
     */
    @Override
    public final Object onError(final Object aobj) {
        final MySpaceActivity host;
        switch (this.type) {
case 1:
           final Exception e1 = (Exception) aobj;
            host = this.activity;

            // getClass() throws NullPointerException on a null result before any toast is shown.
            e1.getClass();
            String string1 = "Nessun GPX disponibile (" + e1.getMessage() + ")";

            AppUtils.showToast(host, string1);
            return Unit.INSTANCE;


case 2:
              final Unit e2 = (Unit) aobj;

                host = this.activity;

              e2.getClass();

              AppUtils.showToast(host, "Eliminato");
              host.loadEntries();
              return Unit.INSTANCE;

case 3:
                 final Exception e3 = (Exception) aobj;
                 host = this.activity;

                e3.getClass();

                AppUtils.showToast(host, "Eliminazione non riuscita: " + e3.getMessage());
                return Unit.INSTANCE;

case 4:

               final List e4 = (List) aobj;
                          host = this.activity;

                      e4.getClass();
                    host.items =    e4;


                // body must be set before results arrive. It is emptied and rebuilt on every
                // result.
                final ViewGroup body = host.body;
                          String string2 = "body";
                          if (body == null)
                                  ObjectsUtil.fail(string2);

                      body.removeAllViews();

                      // A fixed Italian locale keeps the date text the same on every device.
                      final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ITALY);

                      final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);

                      final Iterable allItems = (Iterable) (host.items);

                     final ArrayList destination3 = new ArrayList();

                     for (final Object element : allItems) {

                        // An entry with a null type throws NullPointerException here.
                        if (((FileEntry) element).type.equals("rec"))
                            destination3.add(element);
                         }

                     final List recordings2 = (List) destination3;
                     // The header shows the count over a fixed 3, e.g. two recordings give
                     // "(2/3)". The count itself is not capped.
                     MySpaceActivity.renderEntries(host, dateTimeFormat, dateFormat, "Ultimi giri registrati (" + recordings2.size() + "/3)", recordings2);

                     final Iterable allItems2 = (Iterable) (host.items);

                    final ArrayList destination4 = new ArrayList();

                     // Entries whose type is neither "rec" nor "upload" appear in no section.
                     for (final Object obj : allItems2) {
                         if (((FileEntry) obj).type.equals("upload"))
                             destination4.add(obj);
                            }

                            final List uploadedFiles2 = (List) destination4;
                            MySpaceActivity.renderEntries(host, dateTimeFormat, dateFormat, "File caricati (" + uploadedFiles2.size() + "/3)", uploadedFiles2);

                      final ViewGroup body2 = host.body;
                      if (body2 == null)
                              ObjectsUtil.fail(string2);

                    View uploadButton2 = AppUtils.createButton(host,
                              "⬆  Carica un GPX", new ActivityCallback(host, 8));

                      ViewGroup.LayoutParams params2 =  AppUtils.createLayoutParams(host, 20, 3);

                     body2.addView(uploadButton2, params2);
                      return Unit.INSTANCE;

case 5:
              final Exception e5 = (Exception) aobj;
                   host = this.activity;


                e5.getClass();

                 // Replaces the whole body with the error text, dropping any list shown before.
                 ViewGroup errorBody = (ViewGroup) host.body;
                 if(errorBody == null)
                     ObjectsUtil.fail("body");

                 errorBody.removeAllViews();

                 ViewGroup.LayoutParams params1 = AppUtils.createLayoutParams(host, 12, 3);

                 int color = -3790808;
                 errorBody.addView(AppUtils.createTextView(host, "Errore: " + e5.getMessage(), 15.0F, false, color), params1);

                return Unit.INSTANCE;

case 6:
                final String msg = (String) aobj;
                              host = this.activity;

                    msg.getClass();

                    AppUtils.showToast(host, msg);
                    host.loadEntries();
                    return Unit.INSTANCE;
default:
                final Exception e6 = (Exception) aobj;
                host = this.activity;

               e6.getClass();

                 AppUtils.showToast(host, "Caricamento non riuscito: " + e6.getMessage());
                 return Unit.INSTANCE;

            }
    }
}
