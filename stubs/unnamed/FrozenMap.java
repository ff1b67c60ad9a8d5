// Stand-in for Guava's ImmutableMap.copyOf: an ArrayImmutableMap of a map's entries in its order.
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FrozenMap extends ArrayImmutableMap {
    public FrozenMap(List entries) {
        super(entries);
    }

    /**
     * Always copies, whereas Guava returns an ImmutableMap argument itself.
     */
    public static FrozenMap copyOf(Map map) {
        ArrayList entries = new ArrayList();
        for (Object item : map.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            AppUtils.checkEntryNotNull(entry.getKey(), entry.getValue());
            entries.add(new AbstractMap.SimpleImmutableEntry(entry.getKey(), entry.getValue()));
        }
        return new FrozenMap(entries);
    }
}
