/*
 * Integer data item ordered first by a sign rank and then by magnitude, with equality and hashing
 * based on the exact value.
 */
package unnamed;

import java.util.Arrays;

public final class LongValue extends CborItem {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }

    @Override
    public final int signum() {
        // Non-negative and negative values pass different bytes to CborItem.rank, so the two signs
        // get distinct ranks.
        return CborItem.rank((byte) (this.value >= 0 ? 0 : 32));
    }

    @Override
    public final int compareTo(Object other) {
        long result;
        CborItem otherItem = (CborItem) other;
        int signum = signum();
        int otherSignum = otherItem.signum();
        // Items of different rank are ordered by the rank difference. Items of equal rank are cast
        // to LongValue and compared by value.
        if (signum != otherSignum) {
            return signum() - otherItem.signum();
        }
        long ownValue = this.value;
        LongValue otherLong = (LongValue) otherItem;
        long abs = Math.abs(ownValue);
        long otherValue = otherLong.value;
        long otherAbs = Math.abs(otherValue);
        // Compares absolute values, so among negatives -5 orders after -3: abs 5 > 3 gives 1.
        if (abs < otherAbs) {
            result = -1;
        } else if (abs > otherAbs) {
            return 1;
        } else {
            result = 0;
        }
        return (int) result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || LongValue.class != other.getClass()) {
            return false;
        }
        return this.value == ((LongValue) other).value;
    }

    @Override
    public final int hashCode() {
        // Signum follows from value, so equal values always hash alike.
        return Arrays.hashCode(new Object[]{Integer.valueOf(signum()), Long.valueOf(this.value)});
    }

    @Override
    public final String toString() {
        return Long.toString(this.value);
    }
}
