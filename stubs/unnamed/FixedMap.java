// Stand-in for Guava's RegularImmutableMap: its entries in order in entryList (ArrayImmutableMap and FrozenMap are the same map).
package unnamed;

import java.util.List;

public abstract class FixedMap extends ImmutableMap {
    public final List entryList;

    public FixedMap(List entryList) {
        this.entryList = entryList;
    }
}
