/*
 * Presents another ImmutableList in reverse order through a stored reference, mapping each index i
 * to size - 1 - i.
 */
package unnamed;

public final class ReversedList extends ImmutableList {
  public final transient ImmutableList original;
  
  public ReversedList(ImmutableList original) {
    this.original = original;
  }
  
  /**
   * Reversing again returns the wrapped list itself rather than a second wrapper.
   */
  public final ImmutableList reverse() {
    return this.original;
  }
  
  public final ImmutableList subList(int fromIndex, int toIndex) {
    AppUtils.checkPositionIndexes(fromIndex, toIndex, this.original.size());
    int size = this.original.size();
    // For size 5, subList(1, 3) takes original indexes 2 to 3 and reverses them, giving the
    // original element 3 and then element 2.
    return this.original.subList(size - toIndex, size - fromIndex).reverse();
  }
  
  public final Object get(int index) {
    AppUtils.checkElementIndex(index, this.original.size());
    return this.original.get(this.original.size() - 1 - index);
  }
  
  public final boolean contains(Object object) {
    return this.original.contains(object);
  }
  
  public final int indexOf(Object object) {
    // The first match in reverse order is the last in the original. For example, in [a, b, a] the
    // last index of a is 2, which maps to 0.
    int i = this.original.lastIndexOf(object);
    return (i >= 0) ? (this.original.size() - 1 - i) : -1;
  }
  
  public final int lastIndexOf(Object object) {
    int i = this.original.indexOf(object);
    return (i >= 0) ? (this.original.size() - 1 - i) : -1;
  }
  
  public final int size() {
    return this.original.size();
  }
}
