// Stand-in for the Play Services FIDO CBOR value model: canonical order is by major type (rank) first, then each kind's own rule.
package unnamed;

import java.util.List;

public abstract class CborItem implements Comparable {
    // Rank of this item's major type.
    public abstract int signum();

    @Override
    public abstract int compareTo(Object other);

    // Rank of a major-type byte (type << 5): 0 for unsigned integers up to 7 for simple values.
    public static int rank(byte majorType) {
        return majorType >> 5 & 7;
    }

    // Shorter first, then unsigned byte by byte.
    static int compareBytes(byte[] a, byte[] b) {
        return a.length != b.length ? a.length - b.length : UnsignedBytesComparator.INSTANCE.compare(a, b);
    }

    // Shorter first, then item by item.
    static int compareItems(List a, List b) {
        if (a.size() != b.size()) {
            return a.size() - b.size();
        }
        for (int i = 0; i < a.size(); i++) {
            int c = ((CborItem) a.get(i)).compareTo(b.get(i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
