/*
 * Orders byte arrays lexicographically, treating each byte as unsigned from 0 to 255. A shorter
 * array sorts before any longer array that it prefixes.
 */
package unnamed;

import java.util.Comparator;

public enum UnsignedBytesComparator implements Comparator {
    INSTANCE;

    @Override
    public final int compare(Object first, Object second) {
        byte[] left = (byte[])first;
        byte[] right = (byte[])second;
        int min = Math.min(left.length, right.length);
        int index;
        for(index = 0; index < min; ++index) {
            // Masking with 0xFF makes byte -1 compare as 255, which is above 127.
            int leftValue = left[index] & 0xFF;
            int rightValue = right[index] & 0xFF;
            if(leftValue != rightValue) {
                return leftValue - rightValue;
            }
        }

        // All shared bytes are equal, so length decides. For example, {1,2} sorts before {1,2,0}.
        return left.length - right.length;
    }

    @Override
    public final String toString() {
        return "UnsignedBytes.lexicographicalComparator() (pure Java version)";
    }
}
