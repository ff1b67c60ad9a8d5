// Stand-in for the androidx.collection SimpleArrayMap/ArraySet table: keys and their count.
package unnamed;

public class EntryTable {
    public Object[] keys = new Object[0];
    public int count;
}
