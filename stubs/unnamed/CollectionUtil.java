// Stand-in for Kotlin's CollectionsKt helpers (joinToString, sortedWith, toList, toDoubleArray, collectionSizeOrDefault).
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class CollectionUtil {
    /** joinToString$default: mask bit 1 means the default separator ", "; no prefix, postfix or limit. */
    public static String join(Iterable items, String separator, ResultCallback transform, int mask) {
        if ((mask & 1) != 0) separator = ", ";
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (Object item : items) {
            if (count++ > 0) sb.append(separator);
            sb.append(transform != null ? transform.onError(item) : item);
        }
        return sb.toString();
    }

    public static <T> List<T> sortedWith(Iterable<T> items, Comparator<? super T> comparator) {
        List<T> list = toList(items);
        list.sort(comparator);
        return list;
    }

    public static <T> List<T> sorted(Iterable<T> items, Comparator<? super T> comparator) {
        return sortedWith(items, comparator);
    }

    public static double[] toDoubleArray(Collection<Double> values) {
        double[] out = new double[values.size()];
        int i = 0;
        for (Double v : values) out[i++] = v;
        return out;
    }

    /**
     * Always a new mutable ArrayList, unlike Kotlin's toList, which gives EmptyList for no items
     * and an immutable single-element list for one.
     */
    public static <T> List<T> toList(Iterable<T> items) {
        List<T> list = new ArrayList<>(sizeOf(items));
        for (T item : items) list.add(item);
        return list;
    }

    /** collectionSizeOrDefault(10). */
    public static int sizeOf(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
