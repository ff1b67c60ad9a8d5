/*
 * Describes one background-map layer as final fields set once at construction, while the static
 * SOURCES list holds the four layers the app offers, in a fixed order. The key and source of each
 * entry are used only by the tile download and cache code, and the label and attribution are for
 * display.
 */
package unnamed;

/**
 * A background-map source: dialog label, cache folder key (tiles/<key>), highest zoom level,
 * attribution line, and source.index, which picks the server in AppUtils.downloadTile.
 */
public final class TileRequest {
    /**
     * Built once when the class loads; SourceSet keeps this array as given, so list positions
     * follow the order written here and index 0 is the street map.
     */
    public static final SourceSet SOURCES = new SourceSet(
            new TileRequest("Mappa stradale (OpenStreetMap)", "osm", 19,
                    "© OpenStreetMap contributors", new IndexFunction(5)),
            new TileRequest("Mappa topografica (OpenTopoMap)", "topo", 17,
                    "© OpenTopoMap (CC-BY-SA) · © OpenStreetMap contributors", new IndexFunction(6)),
            new TileRequest("Mappa ciclabile (CyclOSM)", "cyclosm", 19,
                    "© CyclOSM · © OpenStreetMap contributors", new IndexFunction(7)),
            new TileRequest("Satellite (Esri)", "imagery", 19,
                    "© Esri, Maxar, Earthstar Geographics", new IndexFunction(0)));

    public final String label;
    public final String key;
    public final int maxZoom;
    public final String attribution;
    public final IndexFunction source;

    public TileRequest(String label, String key, int maxZoom, String attribution, IndexFunction source) {
        this.label = label;
        this.key = key;
        this.maxZoom = maxZoom;
        this.attribution = attribution;
        this.source = source;
    }
}
