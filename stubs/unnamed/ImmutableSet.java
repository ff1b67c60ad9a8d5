// Stand-in for Guava's ImmutableSet (with ImmutableCollection's copyIntoArray, asList and unmodifiable iterator).
package unnamed;

import java.io.Serializable;
import java.util.AbstractSet;

public abstract class ImmutableSet extends AbstractSet implements Serializable {
    // Copies the elements into array from index 0; returns the next free index.
    public int copyIntoArray(Object[] array) {
        int i = 0;
        for (Object element : this) {
            array[i++] = element;
        }
        return i;
    }

    public UnmodifiableIterator listIterator() {
        return asList().listIterator(0);
    }

    public ImmutableList asList() {
        return ImmutableList.asImmutableList(toArray(), size());
    }
}
