package unnamed;

/**
 * A tile source selector (index: 5 OpenStreetMap, 6 OpenTopoMap, 7 CyclOSM, any other the imagery
 * server), and the throw helpers the code calls.
 */
public class IndexFunction {
    public final int index;

    public IndexFunction(int index) {
        this.index = index;
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failNonCanonical(long argument, String suffix) throws CborCanonicalException {
        throw new CborCanonicalException("Integer " + argument + suffix);
    }

    public static void failUnexpected() {
        throw new IllegalStateException("Check failed.");
    }

    public static void unexpected() {
        failUnexpected();
    }

    /**
     * A GPX file without a usable route: the load fails with this message, which the navigation
     * screen shows as "Errore: ...".
     */
    public static void warn(String message) {
        throw new IllegalStateException(message);
    }
}
