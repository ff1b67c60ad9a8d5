// Stand-in for Guava's UnmodifiableListIterator under another name: the same thing as ImmutableListIterator.
package unnamed;

import java.util.List;

public class FixedListIterator extends ImmutableListIterator {
    public FixedListIterator(List list, int index) {
        super(list, index);
    }
}
