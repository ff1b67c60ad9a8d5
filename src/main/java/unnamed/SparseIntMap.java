/*
 * Maps int keys to objects through two parallel arrays, with the keys kept sorted in the first
 * size slots so put can find a key by binary search. A new key is inserted in place by shifting
 * later entries right, but a slot holding ObjectsUtil.TOMBSTONE at the insertion point is reused
 * instead. Capacity follows sizes of (1 << k) - 12 bytes divided by 4.
 */
package unnamed;

import java.util.Arrays;

public final class SparseIntMap implements Cloneable {
    public int[] keys;
    public int size;
    public Object[] values;

    /**
     * The loop finds the first (1 << i) - 12 that is at least 40 bytes: 4, then 20, then 52 at i =
     * 6, giving a starting capacity of 13.
     */
    public SparseIntMap() {
        // Initial capacity taken from the smallest ideal allocation size of at least 40 bytes
        int i = 4;
        int bytes = 40;
        while (true) {
            if (i >= 32) {
                break;
            }
            bytes = (1 << i) - 12;
            if (40 <= bytes) {
                break;
            }
            i++;
        }
        int capacity = bytes / 4;
        this.keys = new int[capacity];
        this.values = new Object[capacity];
    }

    public final void put(int key, Object value) {
        int insertionIndex = ObjectsUtil.binarySearch(this.keys, this.size, key);
        if (insertionIndex >= 0) {
            this.values[insertionIndex] = value;
            return;
        }
        // The key is absent, and ~insertionIndex is where it belongs. If a deleted slot sits
        // exactly there, writing into it keeps the keys sorted with no shift.
        int index = ~insertionIndex;
        if (index < this.size) {
            Object[] objArr = this.values;
            if (objArr[index] == ObjectsUtil.TOMBSTONE) {
                this.keys[index] = key;
                objArr[index] = value;
                return;
            }
        }
        int capacity = this.keys.length;
        int length = this.size;
        // When the arrays are full, the needed (size + 1) * 4 bytes are rounded up to the next (1
        // << k) - 12. At size 13 the 56 bytes needed become 116, so capacity grows to 29.
        if (length >= capacity) {
            int bytes = (length + 1) * 4;
            int temp = 4;
            while (true) {
                if (temp >= 32) {
                    break;
                }
                int idealByteSize = (1 << temp) - 12;
                if (bytes <= idealByteSize) {
                    bytes = idealByteSize;
                    break;
                }
                temp++;
            }
            this.keys = Arrays.copyOf(this.keys, bytes / 4);
            this.values = Arrays.copyOf(this.values, bytes / 4);
        }
        // Opens a gap at index by moving the entries from index up to size one slot to the right.
        if (this.size - index != 0) {
            ArrayUtils.copyIntRange(this.keys, this.keys, index + 1, index, this.size);
            ArrayUtils.copyObjectRange(index + 1, index, this.size, this.values, this.values);
        }
        this.keys[index] = key;
        this.values[index] = value;
        this.size++;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        Object obj = super.clone();
        obj.getClass();
        SparseIntMap sparseIntMap = (SparseIntMap) obj;
        sparseIntMap.keys = (int[]) this.keys.clone();
        sparseIntMap.values = (Object[]) this.values.clone();
        return sparseIntMap;
    }

    @Override
    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        int limit = this.size;
        for (int i = 0; i < limit; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(this.keys[i]);
            sb.append('=');
            Object obj = this.values[i];
            // A map that contains itself prints (this Map) instead of recursing forever.
            if (obj != this) {
                sb.append(obj);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
