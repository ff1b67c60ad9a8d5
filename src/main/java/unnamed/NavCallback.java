/*
 * Drives a NavActivity's guidance and controls. call reports whether the activity is finishing.
 * report turns each position update into spoken prompts: leaving the route, coming back to it, and
 * the next instruction ahead. onError applies button taps and loaded results to the activity's map
 * view, loading text and flags. Every piece of state it reads or writes belongs to the activity,
 * so the map and loading view fields must be set before these callbacks run, or the
 * uninitialized-property error is raised.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import obnetia.girolegacy.NavActivity;

/**
 * One object serves several callbacks. kind selects the behaviour of onError only; call and
 * report ignore it.
 */
public final class NavCallback implements ResultCallback, ErrorCallback, ProgressCallback, Action {
    public final int kind;
    public final NavActivity activity;

    public NavCallback(NavActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object call() {
        if (this.activity.isFinishing()) {
            // Returns a boxed Boolean that is true once the activity is finishing.
            return true;
        }
        return false;
    }

    @Override
    public Object report(Object progressValue, Object offsetValue) {
        // Both values arrive boxed as Float. distance is compared with RoutePoint.distance along
        // the route, and offset is the distance off the route.
        float distance = ((Float) progressValue).floatValue();
        float offset = ((Float) offsetValue).floatValue();
        // announced holds the indexes of route points already spoken, so each instruction is
        // spoken at most once while that set lives.
        HashSet announced = this.activity.listeners;
        NavigationView map = this.activity.map;
        if(map == null) {
            ObjectsUtil.throwUninitializedProperty("nav");
            throw null;
        }

        Route route = map.getRoute();
        if(route == null) {
            return Unit.INSTANCE;
        }

        boolean paused = this.activity.paused;
        // Leaving the route needs an offset strictly between 50 and 1500. Larger offsets are
        // ignored, and so is everything while paused. For example, offset 60 with paused false
        // sets paused and speaks once, and later updates stay silent until the offset drops below
        // 30.
        if(!paused && offset > 50.0f && offset < 1500.0f) {
            this.activity.paused = true;
            this.activity.speak("Fuori tracciato");
            return Unit.INSTANCE;
        }

        if(!paused) {
            // First route point not yet passed (with a 5 m tolerance)
            RoutePoint next = null;
            ArrayList points = route.points;
            int size = points.size();
            for(int i = 0; i < size; i++) {
                RoutePoint point = (RoutePoint) points.get(i);
                // With distance 100, a point at 96 counts as not yet passed, while a point at 95
                // is treated as passed.
                if(point.distance > distance - 5.0f) {
                    next = point;
                    break;
                }
            }

            if(next == null) {
                return Unit.INSTANCE;
            }

            int index = next.index;
            // Speaks when the next point is within 40 and not yet announced. For example, distance
            // 100 and a point at 130 give a gap of 30, so the instruction is spoken.
            if(next.distance - distance <= 40.0f && !announced.contains(index)) {
                announced.add(index);
                this.activity.speak(next.instruction());
            }
            return Unit.INSTANCE;
        }

        // The off-route state starts above 50 but clears only below 30, so an offset between 30
        // and 50 keeps paused as it is and speaks nothing.
        if(offset < 30.0f) {
            this.activity.paused = false;
            this.activity.speak("Di nuovo sul percorso");
            return Unit.INSTANCE;
        }

        return Unit.INSTANCE;
    }

    @Override
    public Object onError(Object value) {
        // Kinds 2 and 3, and any kind not listed, skip the switch and fall through to the
        // play/stop toggle after it.
        switch(this.kind) {
            case 0: {
                Button button = (Button)value;
                NavigationView map = this.activity.map;
                if(map == null) {
                    ObjectsUtil.throwUninitializedProperty("nav");
                    throw null;
                }

                // Kind 0 zooms the map by a factor of 0.7. Kind 6 below uses a factor of 1.4.
                map.zoomBy(0.7f);
                return Unit.INSTANCE;
            }
            case 1: {
                this.activity.navigating = ((Boolean)value).booleanValue();
                return Unit.INSTANCE;
            }
            case 4: {
                Route route = (Route)value;
                NavigationView map = this.activity.map;
                if(map == null) {
                    ObjectsUtil.throwUninitializedProperty("nav");
                    throw null;
                }

                // Kind 4 receives a loaded route. The route is set on the map and the loading text
                // is hidden before location is enabled and updates start, so the route is in place
                // when positions arrive.
                map.setRoute(route);
                TextView loading = this.activity.loadingView;
                if(loading == null) {
                    ObjectsUtil.throwUninitializedProperty("msg");
                    throw null;
                }

                loading.setVisibility(View.GONE);
                this.activity.locationEnabled = true;
                this.activity.startLocationUpdates();
                return Unit.INSTANCE;
            }
            case 5: {
                Exception error = (Exception)value;
                TextView loading = this.activity.loadingView;
                if(loading == null) {
                    ObjectsUtil.throwUninitializedProperty("msg");
                    throw null;
                }

                // Kind 5 receives the error and shows its message in the loading text view instead
                // of hiding it.
                loading.setText("Errore: " + error.getMessage());
                return Unit.INSTANCE;
            }
            case 6: {
                Button button = (Button)value;
                NavigationView map = this.activity.map;
                if(map == null) {
                    ObjectsUtil.throwUninitializedProperty("nav");
                    throw null;
                }

                map.zoomBy(1.4f);
                return Unit.INSTANCE;
            }
            case 7: {
                Button button = (Button)value;
                NavigationView map = this.activity.map;
                if(map == null) {
                    ObjectsUtil.throwUninitializedProperty("nav");
                    throw null;
                }
                map.setFollow(true);
                return Unit.INSTANCE;
            }
            case 8: {
                TextView view = (Button)value;
                NavigationView map = this.activity.map;
                if(map == null) {
                    ObjectsUtil.throwUninitializedProperty("nav");
                    throw null;
                }

                boolean headingUp = map.headingUp;
                map.headingUp = !headingUp;
                map.invalidate();
                // The label is read after the flip, so it shows the new mode.
                view.setText(map.headingUp ? "\u2191" : "N");
                return Unit.INSTANCE;
            }
            case 9: {
                NavActivity activity = this.activity;
                String[] first = new String[]{"Solo traccia (leggero)"};
                SourceSet sources = TileRequest.SOURCES;
                ArrayList labels = new ArrayList(CollectionUtil.sizeOf(sources));
                SourceIterator iterator = new SourceIterator(sources);
                while(iterator.hasNext()) {
                    labels.add(((TileRequest)iterator.next()).label);
                }

                Object[] sourceLabels = labels.toArray(new String[0]);
                int length = sourceLabels.length;
                // The dialog items are the track-only entry, then one label per tile source in
                // iteration order, then the offline-download entry. For example, two sources give
                // four items at indexes 0 to 3, and the click listener receives that index.
                Object[] withSources = Arrays.copyOf(first, 1 + length);
                System.arraycopy(sourceLabels, 0, withSources, 1, length);
                String[] last = new String[]{"Scarica la mappa per l'uso offline"};
                int withSourcesLength = withSources.length;
                Object[] allItems = Arrays.copyOf(withSources, withSourcesLength + 1);
                System.arraycopy(last, 0, allItems, withSourcesLength, 1);
                // Arrays.copyOf keeps the runtime type String[] of first, so this cast succeeds.
                String[] items = (String[]) allItems;
                new AlertDialog.Builder(activity).setTitle("Mappa di sfondo").setItems((CharSequence[])items, new MapSourceClickListener(activity)).show();
                return Unit.INSTANCE;
            }
            case 10: {
                TextView view = (Button)value;
                boolean speechEnabled = this.activity.speechEnabled;
                this.activity.speechEnabled = !speechEnabled;
                // speechEnabled still holds the old value, so turning speech on picks the second
                // label, and only then is "Voce attiva" spoken.
                view.setText(speechEnabled ? "\uD83D\uDD07" : "\uD83D\uDD0A");
                if(this.activity.speechEnabled) {
                    this.activity.speak("Voce attiva");
                }
                return Unit.INSTANCE;
            }
        }

        // Default case: the play/stop toggle. running keeps the old value to choose the label.
        // When the new state is running, lastBearing is reset to 0 and progressTicker is posted to
        // the main handler.
        TextView view = (Button)value;
        NavActivity activity = this.activity;
        boolean running = activity.running;
        activity.running = !running;
        view.setText(running ? "\u25B6" : "\u25A0");
        if(this.activity.running) {
            this.activity.lastBearing = 0.0f;
            this.activity.mainHandler.post(this.activity.progressTicker);
        }

        return Unit.INSTANCE;
    }
}
