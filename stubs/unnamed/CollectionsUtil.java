// Stand-in for Kotlin's CollectionsKt under another name: the CollectionUtil helpers.
package unnamed;

public final class CollectionsUtil extends CollectionUtil {
    public static String joinToString(Iterable items, String separator, ResultCallback transform, int mask) {
        return join(items, separator, transform, mask);
    }
}
