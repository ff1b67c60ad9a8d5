/*
 * One callback object whose int kind selects what it does with target. report scans a CharSequence
 * from a start index for the earliest occurrence of any String in the target list. It returns the
 * position paired with the matched length, or null when nothing matches. onError either renders an
 * element for a collection's text form or reacts to a failure by setting text, showing a toast or
 * queueing a ServiceTask on a BackgroundService executor. Each kind needs a target of the matching
 * type, or the cast throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;
import java.util.NoSuchElementException;

import obnetia.girolegacy.CalendarsActivity;
import obnetia.girolegacy.EventActivity;
import obnetia.girolegacy.GpxListActivity;

/**
 * kind picks the onError branch and fixes what target holds. report expects target to be a
 * List of String.
 */
public final class CallbackDispatcher implements ResultCallback, PairFunction {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override  // unnamed.PairFunction
    public Object report(Object charSequence, Object object1) {
        List list = (List)this.target;
        CharSequence cs = (CharSequence)charSequence;
        int index = (int)(((Integer)object1));
        cs.getClass();
        String foundString = null;
        ValuePair charMatch = null;
        // A one-element list gets a direct indexOf search from index. Any other size, including an
        // empty list, walks the positions one by one.
        if(list.size() == 1) {
            int size = list.size();
            if(size == 0) {
                throw new NoSuchElementException("List is empty.");
            }
            if(size != 1) {
                IndexFunction.fail("List has more than one element.");
                return null;
            }
            String single = (String)list.get(0);
            // A negative result means there is no occurrence, so charMatch stays null and the
            // method returns null.
            int index2 = StringUtil.indexOf(cs, single, index, false);
            if(index2 >= 0) {
                charMatch = new ValuePair(index2, single);
            }
        }
        else {
            // A negative start is raised to 0. The scan then runs from startIndex through
            // range.last inclusive, and a start past range.last returns null at once.
            int startIndex = index < 0 ? 0 : index;
            IndexRange range = new IndexRange(startIndex, cs.length(), 1);
            if(cs instanceof String) {
                int last = range.last;
                if(startIndex > last) {
                    return charMatch;
                }
                while(true) {
                    // At each position the list is tried in order, so when two strings match at
                    // the same position the earlier list element wins. With list ["ab", "cd"] and
                    // text "xcd" from 0, position 0 matches neither and position 1 matches "cd",
                    // giving (1, 2).
                    for(Object element : list) {
                        String target = (String)element;
                        // String input uses String.regionMatches, which compares case-sensitively;
                        // other CharSequences go through StringUtil.regionMatches.
                        if(target.regionMatches(0, ((String)charSequence), startIndex, target.length())) {
                            foundString = (String)element;
                            break;
                        }
                    }
                    if(foundString != null) {
                        return new ValuePair(startIndex, foundString.length());
                    }
                    if(startIndex == last) {
                        break;
                    }
                    ++startIndex;
                }
            }
            else {
                int last = range.last;
                if(startIndex > last) {
                    return charMatch;
                }
                while(true) {
                    for(Object element : list) {
                        String target = (String)element;
                        if(StringUtil.regionMatches(target, 0, cs, startIndex, target.length(), false)) {
                            foundString = (String)element;
                            break;
                        }
                    }
                    if(foundString != null) {
                        return new ValuePair(startIndex, foundString.length());
                    }
                    if(startIndex == last) {
                        break;
                    }
                    ++startIndex;
                }
            }
        }
        // The result pairs the match position with the matched length.
        if(charMatch != null) {
            return new ValuePair(charMatch.first, ((String)charMatch.second).length());
        }
        return null;
    }

    @Override
    public Object onError(Object object) {
        Object instance = this.target;
        switch(this.kind) {
            case 0:
                // An identity match against the target collection prints "(this Collection)"
                // instead of the collection, which keeps a collection that contains itself from
                // recursing while it is turned into text.
                return object == (BaseCollection)instance ? "(this Collection)" : String.valueOf(object);
            case 1:
                TextView textView = (TextView)instance;
                Throwable cause = (Exception)object;
                textView.setText("Errore: " + cause.getMessage());
                return Unit.INSTANCE;
            case 3:
                BackgroundService service = (BackgroundService)instance;
                TaskRequest request = (TaskRequest)object;
                // Kinds 3 and 5 differ only in the int passed to ServiceTask, 1 versus 2. The task
                // runs later on the service's executor, while onError returns Unit.INSTANCE right
                // away.
                service.executor().execute(new ServiceTask(service, request, 1));
                return Unit.INSTANCE;
            case 5:
                BackgroundService server = (BackgroundService)instance;
                TaskRequest call = (TaskRequest)object;
                server.executor().execute(new ServiceTask(server, call, 2));
                return Unit.INSTANCE;
            case 7:
                EventActivity eventActivity = (EventActivity)instance;
                Throwable error = (Exception)object;
                AppUtils.showToast(eventActivity, "Nessun GPX disponibile (" + error.getMessage() + ")");
                return Unit.INSTANCE;
            case 9:
                GpxListActivity listActivity = (GpxListActivity)instance;
                Throwable listError = (Exception)object;
                AppUtils.showToast(listActivity, "Nessun GPX disponibile (" + listError.getMessage() + ")");
                return Unit.INSTANCE;
            case 2:
            case 4:
            case 6:
            case 8:
            default:
                // Kinds 2, 4, 6 and 8, and any unlisted value, land here, so target must be an
                // Activity and object an Exception.
                Activity activity = (Activity)instance;
                Throwable failure = (Exception)object;
                AppUtils.showToast(activity, "Errore: " + failure.getMessage());
                return Unit.INSTANCE;
        }
    }
}
