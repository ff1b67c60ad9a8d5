/*
 * Wraps a fixed array of map sources as a read-only List: get and size read the stored array, and
 * add or remove throw from AbstractList.
 */
package unnamed;

import java.util.AbstractList;

/**
 * The fixed list of background-map sources.
 */
public final class SourceSet extends AbstractList<TileRequest> {
    public final TileRequest[] sources;

    public SourceSet(TileRequest... sources) {
        this.sources = sources;
    }

    @Override
    public TileRequest get(int index) {
        return sources[index];
    }

    @Override
    public int size() {
        return sources.length;
    }
}
