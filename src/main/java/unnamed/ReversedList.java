package unnamed;

/**
 * A reversed view that reads through to the original list.
 */
public final class ReversedList extends ImmutableList {
  public final transient ImmutableList original;
  
  public ReversedList(ImmutableList paramList) {
    this.original = paramList;
  }
  
  public final ImmutableList reverse() {
    return this.original;
  }
  
  public final ImmutableList subList(int paramInt1, int paramInt2) {
    AppUtils.checkPositionIndexes(paramInt1, paramInt2, this.original.size());
    ImmutableList list = this.original;
    int i = list.size();
    int j = this.original.size();
    // Maps the view range [from, to) to the original range [size-to, size-from) and reverses it.
    // For size 5, subList(1,3) takes original(2,4) and yields the original elements 3 and 2.
    return list.subList(i - paramInt2, j - paramInt1).reverse();
  }
  
  public final Object get(int paramInt) {
    ImmutableList list = this.original;
    AppUtils.checkElementIndex(paramInt, list.size());
    list = this.original;
    // View index i is original index size-1-i. For size 5, get(0) returns original element 4.
    return list.get(list.size() - 1 - paramInt);
  }
  
  public final boolean contains(Object paramObject) {
    return this.original.contains(paramObject);
  }
  
  public final int indexOf(Object paramObject) {
    // The first match in the view is the last match in the original.
    int i = this.original.lastIndexOf(paramObject);
    return (i >= 0) ? (this.original.size() - 1 - i) : -1;
  }
  
  public final int lastIndexOf(Object paramObject) {
    int i = this.original.indexOf(paramObject);
    return (i >= 0) ? (this.original.size() - 1 - i) : -1;
  }
  
  public final int size() {
    return this.original.size();
  }
}
