// Stand-in for Kotlin's listOf(vararg) / Array.asList: a list view of the array.
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ArrayUtil {
    public static <T> List<T> listOf(T[] items) {
        return Arrays.asList(items);
    }

    public static <T> List<T> asList(T[] items) {
        return listOf(items);
    }
}
