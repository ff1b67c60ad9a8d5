/*
 * Immutable set holding exactly one element. It answers size, membership, hashing and iteration
 * directly from that element, without a backing array.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableList extends ImmutableSet
{
    public final transient Object element;
    
    public SingletonImmutableList(final Object element) {
        this.element = element;
    }
    
    @Override
    public final int copyIntoArray(final Object[] array) {
        // Writes only slot 0 and returns 1, so the array must have at least one slot.
        array[0] = element;
        return 1;
    }
    
    @Override
    public final boolean contains(final Object o) {
        // contains, hashCode and toString call methods on element, so a null element makes them
        // throw NullPointerException.
        return element.equals(o);
    }
    
    @Override
    public final UnmodifiableIterator listIterator() {
        return new SingletonIterator(this.element);
    }
    
    @Override
    public final ImmutableList asList() {
        final Object[] contents = { this.element };
        for (int i = 0; i < 1; ++i) {
            final ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
            // Rejects a null element with NullPointerException "at index 0" before wrapping the
            // one-element array.
            if (contents[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return ImmutableList.asImmutableList(contents, 1);
    }
    
    @Override
    public final int hashCode() {
        return element.hashCode();
    }
    
    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }
    
    @Override
    public final int size() {
        return 1;
    }
    
    @Override
    public final String toString() {
        return "[" + this.element.toString() + "]";
    }
}
