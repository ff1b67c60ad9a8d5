// Stand-in for Kotlin's mapCapacity: the initial HashMap/HashSet capacity for an expected number of elements.
package unnamed;

public final class CollectionFactory {
    public static int capacityFor(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize < 0 ? expectedSize : expectedSize + 1;
        }
        return expectedSize < 1 << 30 ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
