/*
 * Holds five untyped values and reads them in two different ways, depending on which callback
 * runs. onFailure treats them as a get request, a holder that supplies a Context, a result sink,
 * an executor and a cancellation signal, and restarts the request through a GisFlow. onError
 * treats them as an intro TextView, a CalendarsActivity, a LinearLayout, a selected id and
 * SharedPreferences, and fills the layout with one clickable row per calendar entry. The objects
 * passed to the constructor must match the casts in whichever method is called, or a
 * ClassCastException is thrown.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.Executor;

import obnetia.girolegacy.CalendarsActivity;

public final class CalendarListCallback implements ResultCallback, FailureCallback {
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;

  public CalendarListCallback(
          Object first,
          Object second,
          Object third,
          Object fourth,
          Object fifth
  ) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  @Override
  public void onFailure(Exception e) {
    GetRequest gReq = (GetRequest) this.first;
    RequestHolder r = (RequestHolder) this.second;
    Context context = r.context;
    ResultSink callbackParam = (ResultSink) this.third;
    Executor executor = (Executor) this.fourth;
    CancellationSignal cSignal = (CancellationSignal) this.fifth;

    GetRequest request = gReq;

    boolean signInRequested = false;

    // The option list is cast without a check. The loop stops at the first SignInIntentOption, so
    // duplicates do not matter.
    for (CredentialOption it : (List<CredentialOption>) request.credentialOptions) {
      if (it instanceof SignInIntentOption) {
        signInRequested = true;
        break;
      }
    }

    // Both branches start the same GisFlow with the same arguments. The flag changes only the
    // warning text.
    if (signInRequested) {
      Log.w("GetCredentialController", "Pre-u credman get flow failed for get sign in intent; retrying with gis flow");
      new GisFlow(context).start(request, cSignal, executor, callbackParam);
    } else {
      Log.w("GetCredentialController", "Pre-u credman get flow failed; retrying with gis flow");
      new GisFlow(context).start(request, cSignal, executor, callbackParam);
    }
  }

  @Override
  public Object onError(Object it) {

    TextView intro = (TextView) this.first;
    CalendarsActivity self = (CalendarsActivity) this.second;
    LinearLayout list = (LinearLayout) this.third;
    String sel = (String) this.fourth;
    SharedPreferences f = (SharedPreferences) this.fifth;

    List items = (List) it;

    String message;

    // With an empty list, the message names the "email" value from the private "auth" preferences.
    // If that key is absent, the concatenation prints the text "null".
    if (items.isEmpty()) {
      android.content.SharedPreferences pref = self.getSharedPreferences("auth", Context.MODE_PRIVATE);
      message = pref.getString("email", null);
      message = "Nessun calendario trovato per " + message;
    } else {
      message = "Tocca un calendario per usarlo";
    }

    intro.setText(message);

    for (CalendarEntry cal : (List<CalendarEntry>) items) {
      Context context = self;
      LinearLayout row = new LinearLayout(context);
      row.setOrientation(LinearLayout.VERTICAL);
      row.setPadding(
              AppUtils.dp(context, 12),
              AppUtils.dp(context, 10),
              AppUtils.dp(context, 12),
              AppUtils.dp(context, 10)
      );

      // Only the row whose id equals sel gets the first colour. Because equals is called on
      // cal.id, sel may be null, and then no row is marked.
      int bgColor = cal.id.equals(sel)
              ? -2626305
              : -920588;

      row.setBackgroundColor(bgColor);
      // Each row gets its own listener that holds the preferences and that row's entry, so a tap
      // acts on that calendar only.
      row.setOnClickListener(new CalendarClickListener(f, cal, context, 0));

      // An empty name falls back to the id as the row title.
      String caption = cal.name.length() == 0 ? cal.id : cal.name;

      row.addView(AppUtils.createTextViewDefault(context, caption, 18.0F, 8));

      String sub = cal.id + " · " + cal.subtitle;
      row.addView(AppUtils.createTextView(context, sub, 13.0F, false, -9737365));

      ViewGroup.LayoutParams lp = AppUtils.createLayoutParams(context, 8, 3);
      list.addView(row, lp);
    }

    // The list is never returned. The callback hands back Unit.INSTANCE as its result.
    return Unit.INSTANCE;
  }
}
