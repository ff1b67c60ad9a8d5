/*
 * Copies a half-open range [start, end) from one array into another with System.arraycopy, after
 * null-checking both arrays through getClass.
 */
package unnamed;

public abstract class ArrayUtils extends ParcelWriter {
    /**
     * The destination offset comes first here: (2, 1, 4, src, dst) copies src[1..3] into
     * dst[2..4].
     */
    public static void copyObjectRange(int destOffset, int start, int end, Object[] source, Object[] destination) {
        source.getClass();
        destination.getClass();
        System.arraycopy(source, start, destination, destOffset, end - start);
    }

    public static void copyIntRange(int[] src, int[] dst, int dstOffset, int srcStart, int srcEnd) {
        src.getClass();
        dst.getClass();
        System.arraycopy(src, srcStart, dst, dstOffset, srcEnd - srcStart);
    }
}
