/*
 * Multi-purpose task whose behaviour is set by its kind and by four untyped slots. As a
 * ClickAction, call() downloads an event's GPX route. As an ErrorCallback, onError(Exception)
 * reports a credential clear failure. As a ResultHandler, onError(Object) switches on kind: 3
 * renders the events list with upcoming events before past ones, and 1 renders one event's detail
 * page. Any other kind treats the result as a sign-in response and launches HiddenActivity. The
 * detail page creates a kind-2 task for its route button, so rendering and downloading go through
 * this same class.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import obnetia.girolegacy.EventActivity;
import obnetia.girolegacy.EventsActivity;

public final class EventTask implements ResultHandler, ErrorCallback, ClickAction
{
    /**
     * The slots are reused across kinds, and their names fit only the sign-in form. For kind 3,
     * context is the status TextView, signal is the list container, executor is the EventsActivity
     * and payload is an extra string passed to each card's click listener.
     */
    public final int kind;
    public final Object signal;
    public final Object context;
    public final Object executor;
    public final Object payload;
    
    /**
     * Sign-in form, always kind 4. Its results are handled by the default branch of onError(Object).
     */
    public EventTask(final CancellationSignal cancellationSignal, final SignInController controller, final Executor executor, final CredentialCallback callback) {
        this.kind = 4;
        this.signal = cancellationSignal;
        this.context = controller;
        this.executor = executor;
        this.payload = callback;
    }
    
    /**
     * Each slot must hold the type that its kind's branch casts it to, or that cast throws
     * ClassCastException when the task runs.
     */
    public EventTask(final Object context, final Object signal, final Object executor, final Object payload, final int kind) {
        this.kind = kind;
        this.context = context;
        this.signal = signal;
        this.executor = executor;
        this.payload = payload;
    }
    
    @Override
    public Object call() {
        // Requires context to be an EventActivity, signal and executor to be strings and payload
        // to be the event JsonRecord, as the detail page's navigate button builds it.
        final EventActivity eventActivity = (EventActivity)this.context;
        final String firstText = (String)this.signal;
        final String secondText = (String)this.executor;
        final JsonRecord jsonRecord = (JsonRecord)this.payload;
        final String title = jsonRecord.getString("titolo");
        // Shows a download toast, then calls AppUtils.runOnThread with three objects: a TaskRunner
        // over the two strings, a GpxOpenAction bound to the activity and the event title, and a
        // CallbackDispatcher for the activity.
        AppUtils.showToast(eventActivity, "Scarico il percorso…");
        AppUtils.runOnThread(new TaskRunner(firstText, secondText, 2), new GpxOpenAction(eventActivity, title), new CallbackDispatcher(7, eventActivity), eventActivity);
        return Unit.INSTANCE;
    }
    
    @Override
    public void onError(final Exception exception) {
        // Expects context to hold a CredentialProviderPlayServicesImpl, with signal, executor and
        // payload as the matching cancellation signal, executor and callback. The exception is
        // forwarded along with them.
        CredentialProviderPlayServicesImpl.reportClearFailure((CredentialProviderPlayServicesImpl)this.context, (CancellationSignal)this.signal, (Executor)this.executor, (CredentialCallback)this.payload, exception);
    }
    
    @Override
    public Object onError(final Object o) {
        final int kind = this.kind;
        final Object signal = this.signal;
        final Object context = this.context;
        final Object executor = this.executor;
        final Object payload = this.payload;
        switch (kind) {
            default: {
                final CancellationSignal cancellationSignal = (CancellationSignal)signal;
                final SignInController controller = (SignInController)context;
                final Context appContext = controller.context;
                final Executor callbackExecutor = (Executor)executor;
                final CredentialCallback callback = (CredentialCallback)payload;
                final SignInResult result = (SignInResult)o;
                CredentialProviderPlayServicesImpl.Companion.getClass();
                // Nothing is launched once the request has been cancelled.
                if (!CancellationHelper.isCancelled(cancellationSignal)) {
                    final Intent intent = new Intent(appContext, HiddenActivity.class);
                    // HiddenActivity receives the controller's result receiver under the
                    // BEGIN_SIGN_IN tag, plus the pending intent taken from the sign-in result.
                    IntentResultHelper.attachReceiver(controller.resultReceiver, intent, "BEGIN_SIGN_IN");
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", result.pendingIntent);
                    try {
                        appContext.startActivity(intent);
                    }
                    catch (Exception ex) {
                        CredentialProviderPlayServicesImpl.Companion.getClass();
                        if (!CancellationHelper.isCancelled(cancellationSignal)) {
                            callbackExecutor.execute(new CallbackRunnable(callback, 7));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                final TextView textView = (TextView)context;
                final ViewGroup viewGroup = (LinearLayout)signal;
                final EventsActivity eventsActivity = (EventsActivity)executor;
                final String extraText = (String)payload;
                final AnnouncementBundle announcementBundle = (AnnouncementBundle)o;
                announcementBundle.getClass();
                final ArrayList events = announcementBundle.items;
                String text;
                // The status line shows an offline notice when the bundle came from saved data;
                // otherwise it is cleared.
                if (announcementBundle.offline) {
                    text = "Offline: dati salvati l'ultima volta";
                }
                else {
                    text = "";
                }
                textView.setText(text);
                // An empty list replaces the status text with a no-events message and adds no
                // cards.
                if (events.isEmpty()) {
                    textView.setText("Nessun evento");
                    return Unit.INSTANCE;
                }
                // Calendar field 2 is the zero-based month, hence the +1. A date Y-M-D becomes
                // Y*10000 + M*100 + D, so numeric order matches calendar order.
                final Calendar instance = Calendar.getInstance();
                // Today as a yyyymmdd number, compared against each event's date key
                final int today = instance.get(1) * 10000 + (instance.get(2) + 1) * 100 + instance.get(5);
                final ArrayList<JsonRecord> upcoming = new ArrayList<JsonRecord>();
                final ArrayList<JsonRecord> past = new ArrayList<JsonRecord>();
                for (final Object item : events) {
                    final JsonRecord jsonRecord = (JsonRecord)item;
                    // An event whose key equals today still counts as upcoming.
                    if (EventsActivity.dateSortKey(jsonRecord) >= today) {
                        upcoming.add(jsonRecord);
                    }
                    else {
                        past.add(jsonRecord);
                    }
                }
                // Each group is sorted with its own comparator, and upcoming events come first in
                // allEvents.
                final Collection sortedUpcoming = CollectionUtil.sortedWith(upcoming, new ComparatorSet(3));
                final Collection sortedPast = CollectionUtil.sortedWith(past, new ComparatorSet(4));
                final ArrayList allEvents = new ArrayList<Object>(sortedUpcoming.size() + sortedPast.size());
                allEvents.addAll(sortedUpcoming);
                allEvents.addAll(sortedPast);
                int index = 0;
                for (final Object next : allEvents) {
                    final int nextIndex = index + 1;
                    final JsonRecord record = (JsonRecord)next;
                    // Because upcoming events come first, an index equal to upcoming.size() marks
                    // the first past event. With 2 upcoming and 3 past events the Passati header
                    // goes before index 2; with no upcoming events it heads the list.
                    if (index == upcoming.size() && !past.isEmpty()) {
                        viewGroup.addView(AppUtils.createTextView(eventsActivity, "Passati", 14.0f, true, -9737365), AppUtils.createLayoutParams(eventsActivity, 18, 3));
                    }
                    // annullata is an object with a booleanValue member. A missing field or member
                    // means the event is not cancelled.
                    final JSONObject cancelledField = record.json.optJSONObject("annullata");
                    final boolean cancelled = cancelledField != null && cancelledField.optBoolean("booleanValue", false);
                    final LinearLayout card = new LinearLayout(eventsActivity);
                    card.setOrientation(LinearLayout.VERTICAL);
                    card.setPadding(AppUtils.dpToPx(eventsActivity, 12), AppUtils.dpToPx(eventsActivity, 10), AppUtils.dpToPx(eventsActivity, 12), AppUtils.dpToPx(eventsActivity, 10));
                    card.setBackgroundColor(-920588);
                    // Tapping a card passes the activity, the extra string and the record to
                    // EventClickListener.
                    card.setOnClickListener(new EventClickListener(eventsActivity, extraText, record, 1));
                    final LinearLayout headerRow = new LinearLayout(eventsActivity);
                    headerRow.setOrientation(LinearLayout.HORIZONTAL);
                    String timeSuffix;
                    // The time is appended after two spaces only when present, so a missing ora
                    // leaves just the date.
                    if (record.getString("ora").length() > 0) {
                        timeSuffix = "  " + record.getString("ora");
                    }
                    else {
                        timeSuffix = "";
                    }
                    // Zero width with weight 1 lets the date fill the row's remaining space,
                    // leaving the badge at its natural width to its right.
                    headerRow.addView(AppUtils.createTextView(eventsActivity, record.getString("data") + timeSuffix, 14.0f, true, -9737365), new LinearLayout.LayoutParams(0, -2, 1.0f));
                    if (record.getString("difficolta").length() > 0) {
                        // Locale.ROOT keeps upper-casing independent of the device language. The
                        // badge colour is taken from the original difficulty text.
                        final String upperCase = record.getString("difficolta").toUpperCase(Locale.ROOT);
                        upperCase.getClass();
                        headerRow.addView(AppUtils.createBadge(AppUtils.colorFromName(record.getString("difficolta")), eventsActivity, upperCase));
                    }
                    card.addView(headerRow);
                    String cancelledSuffix;
                    // Cancelled events get an (ANNULLATA) suffix and a different title colour.
                    if (cancelled) {
                        cancelledSuffix = "  (ANNULLATA)";
                    }
                    else {
                        cancelledSuffix = "";
                    }
                    card.addView(AppUtils.createTextView(eventsActivity, record.getString("titolo") + cancelledSuffix, 18.0f, true, cancelled ? -3790808 : -14606047));
                    if (record.getString("localita").length() > 0) {
                        card.addView(AppUtils.createTextView(eventsActivity, record.getString("localita"), 14.0f, false, -9737365));
                    }
                    // Events with a route file get a GPX hint line. Because getString returns
                    // empty strings, these length checks also cover missing fields.
                    if (record.getString("gpxFileName").length() > 0) {
                        card.addView(AppUtils.createTextView(eventsActivity, "🧭 con percorso GPX", 13.0f, false, -15374912));
                    }
                    viewGroup.addView(card, AppUtils.createLayoutParams(eventsActivity, 8, 3));
                    index = nextIndex;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final LinearLayout container = (LinearLayout)context;
                final EventActivity eventActivity = (EventActivity)signal;
                final String firstText = (String)executor;
                final String secondText = (String)payload;
                final JsonRecord record = (JsonRecord)o;
                record.getClass();
                // Clears earlier content so that rendering a record again replaces the page
                // instead of appending to it.
                container.removeAllViews();
                container.addView(AppUtils.createTextViewDefault(eventActivity, record.getString("titolo"), 24.0f, 8));
                final JSONObject cancelledField = record.json.optJSONObject("annullata");
                if (cancelledField != null && cancelledField.optBoolean("booleanValue", false)) {
                    container.addView(AppUtils.createTextView(eventActivity, "ANNULLATA", 18.0f, true, -3790808));
                }
                final String date = record.getString("data");
                final String time = record.getString("ora");
                // Trimming drops the two-space separator when the time or the date is empty.
                container.addView(AppUtils.createTextView(eventActivity, StringUtil.trim(date + "  " + time).toString(), 18.0f, true, -9737365), AppUtils.createLayoutParams(eventActivity, 8, 3));
                if (record.getString("localita").length() > 0) {
                    container.addView(AppUtils.createTextViewDefault(eventActivity, "📍 " + record.getString("localita"), 17.0f, 12), AppUtils.createLayoutParams(eventActivity, 6, 3));
                }
                if (record.getString("difficolta").length() > 0) {
                    final String upperCase = record.getString("difficolta").toUpperCase(Locale.ROOT);
                    upperCase.getClass();
                    // The badge colour comes from the raw difficulty text, and its label from the
                    // upper-cased form.
                    final TextView badge = AppUtils.createBadge(AppUtils.colorFromName(record.getString("difficolta")), eventActivity, "Difficoltà " + upperCase);
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = AppUtils.dpToPx(eventActivity, 8);
                    container.addView(badge, layoutParams);
                }
                if (record.getString("proponente").length() > 0) {
                    container.addView(AppUtils.createTextView(eventActivity, "Proposto da " + record.getString("proponente"), 15.0f, false, -9737365), AppUtils.createLayoutParams(eventActivity, 8, 3));
                }
                if (record.getString("note").length() > 0) {
                    container.addView(AppUtils.createTextViewDefault(eventActivity, record.getString("note"), 16.0f, 12), AppUtils.createLayoutParams(eventActivity, 12, 3));
                }
                if (record.getString("gpxFileName").length() > 0) {
                    // The navigate button carries a kind-2 task holding the activity, the two
                    // strings and the record; that task's call() starts the GPX download.
                    container.addView(AppUtils.createButton(eventActivity, "🧭  Naviga questo percorso", new EventTask(eventActivity, firstText, secondText, record, 2)), AppUtils.createLayoutParams(eventActivity, 18, 3));
                }
                final String meetingPoint = record.getString("ritrovo");
                // The meeting point gets a button only when its text starts with http. Here
                // GpxOpenAction is given that text rather than an event title.
                if (meetingPoint.startsWith("http")) {
                    container.addView(AppUtils.createButton(eventActivity, "📍  Apri il ritrovo", new GpxOpenAction(eventActivity, meetingPoint)), AppUtils.createLayoutParams(eventActivity, 8, 3));
                }
                // Both link fields are checked in order, and each adds its own button when it
                // starts with http, so up to two link buttons can appear.
                for (final String linkKey : (List<String>)ArrayUtil.listOf(new String[] { "linkPercorso", "link2" })) {
                    if (record.getString(linkKey).startsWith("http")) {
                        container.addView(AppUtils.createButton(eventActivity, "🔗  Apri il link", new GiroTask(eventActivity, record, linkKey, 2)), AppUtils.createLayoutParams(eventActivity, 8, 3));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
