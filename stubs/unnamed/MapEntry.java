// Stand-in for Kotlin's Pair, androidx's SafeIterableMap.Entry and a Play Services options builder, which
// these files all call MapEntry: first is the key (or label), second the value.
package unnamed;

public class MapEntry {
    public Object first;
    public Object second;

    // A builder whose fields are filled in afterwards (ConfigValues).
    public MapEntry(int kind) {
        this(null, null, kind);
    }

    // kind told the library classes apart; the entry is the same for all.
    public MapEntry(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
    }
}
