// Stand-in for Kotlin's collectionSizeOrDefault: CollectionUtil.sizeOf.
package unnamed;

public final class CollectionUtilsKt extends CollectionUtil {
}
