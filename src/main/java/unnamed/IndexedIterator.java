/*
 * Iterates a ByteStringUtils by position, handing out itemAt(0) through itemAt(size - 1); removal
 * is not supported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    public final ByteStringUtils source;
    public int index;
    public final int size;

    public IndexedIterator(ByteStringUtils source) {
        this.source = source;
        this.index = 0;
        // The length is read once here, so hasNext and next never see later changes to the
        // source's length.
        this.size = source.length();
    }

    @Override
    public boolean hasNext() {
        return this.index < this.size;
    }

    @Override  // java.util.Iterator
    public Object next() {
        int i = this.index;
        if(i >= this.size) {
            throw new NoSuchElementException();
        }
        this.index = i + 1;
        return this.source.itemAt(i);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
