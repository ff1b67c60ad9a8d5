// Stand-in for Kotlin's coerceIn(Int, Int, Int); the same function as ParcelWriter.clamp.
package unnamed;

public final class RangeUtil {
    public static int clamp(int value, int min, int max) {
        return ParcelWriter.clamp(value, min, max);
    }
}
