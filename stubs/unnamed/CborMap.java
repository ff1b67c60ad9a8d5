// Stand-in for the Play Services FIDO CBOR map value (entries in canonical key order).
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class CborMap extends CborItem {
    public final FrozenMap entries;

    public CborMap(FrozenMap entries) {
        this.entries = entries;
    }

    @Override
    public int signum() {
        return rank((byte) 0xA0);
    }

    @Override
    public int compareTo(Object other) {
        CborItem item = (CborItem) other;
        return signum() != item.signum() ? signum() - item.signum() : compareItems(flat(), ((CborMap) item).flat());
    }

    // Keys and values in turn.
    ArrayList flat() {
        ArrayList list = new ArrayList();
        for (Object entry : entries.entrySet()) {
            list.add(((Map.Entry) entry).getKey());
            list.add(((Map.Entry) entry).getValue());
        }
        return list;
    }
}
