/*
 * A single Comparator class whose kind field picks one of several orderings for different record
 * types, so there is one instance per ordering. Callers must pass objects of the type their kind
 * expects, or the cast throws ClassCastException. INSTANCE uses kind 0.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import obnetia.girolegacy.EventsActivity;
import obnetia.girolegacy.GpxListActivity;

public final class ComparatorSet implements Comparator {
    public final int kind;
    public static final ComparatorSet INSTANCE = new ComparatorSet(0);

    public ComparatorSet(int i) {
        this.kind = i;
    }

    /**
     * Kinds 0 and 7 both order Scope objects by their scopeUri string. Kinds 2, 4 and 5 hand their
     * values to ParcelWriter.compare in swapped order, which reverses the ordering: kind 2 puts
     * the newest createdAt first, and kinds 4 and 5 put the higher date key first.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Scope c1 = (Scope) obj;
                Scope c2 = (Scope) obj2;
                return c1.scopeUri.compareTo(c2.scopeUri);
            case 1:
                long order1 = ((JsonRecord) obj).getLong("sortOrder");
                long order2 = ((JsonRecord) obj2).getLong("sortOrder");
                return ParcelWriter.compare(order1, order2);
            case 2:
                long time1 = ((FileEntry) obj).createdAt;
                long time2 = ((FileEntry) obj2).createdAt;
                return ParcelWriter.compare(time2, time1);
            case 3:
                int key1 = EventsActivity.dateSortKey((JsonRecord) obj);
                int key2 = EventsActivity.dateSortKey((JsonRecord) obj2);
                return ParcelWriter.compare(key1, key2);
            case 4:
                int key4 = EventsActivity.dateSortKey((JsonRecord) obj2);
                int key3 = EventsActivity.dateSortKey((JsonRecord) obj);
                return ParcelWriter.compare(key4, key3);
            case 5:
                int date1 = GpxListActivity.dateSortKey((JsonRecord) obj2);
                int date2 = GpxListActivity.dateSortKey((JsonRecord) obj);
                return ParcelWriter.compare(date1, date2);
            // Compares names without regard to case; lowercasing with Locale.ROOT gives the same
            // result whatever the device language.
            case 6:
                String name1 = ((JsonRecord) obj).getString("name").toLowerCase(Locale.ROOT);
                String name2 = ((JsonRecord) obj2).getString("name").toLowerCase(Locale.ROOT);
                return ParcelWriter.compare(name1, name2);
            case 7:
                Scope scope1 = (Scope) obj;
                Scope scope2 = (Scope) obj2;
                return scope1.scopeUri.compareTo(scope2.scopeUri);
            // Any kind not listed compares Map.Entry objects by their Comparable keys; a null
            // entry or null key throws NullPointerException.
            default:
                Map.Entry<Comparable, Object> m1 = (Map.Entry<Comparable, Object>) obj;
                Map.Entry<Comparable, Object> m2 = (Map.Entry<Comparable, Object>) obj2;
                Map.Entry<Comparable, Object> entry1 = (Map.Entry<Comparable, Object>) Objects.requireNonNull(m1);
                Map.Entry<Comparable, Object> entry2 = (Map.Entry<Comparable, Object>) Objects.requireNonNull(m2);
                Comparable key1b = entry1.getKey();
                Comparable key2b = entry2.getKey();
                key1b.getClass();
                key2b.getClass();
                return key1b.compareTo(key2b);
        }
    }
}
