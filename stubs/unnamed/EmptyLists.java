// Stand-in for kotlin.collections.EmptyList.
package unnamed;

import java.util.AbstractList;

/**
 * Not RandomAccess or Serializable, unlike Kotlin's.
 */
public final class EmptyLists extends AbstractList {
    public static final EmptyLists INSTANCE = new EmptyLists();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
