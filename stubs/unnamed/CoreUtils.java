// Stand-in for Kotlin's io helpers (closeFinally, readBytes; inherited from ParcelWriter) and Preconditions.checkArgument.
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class CoreUtils extends ParcelWriter {
    public static byte[] readAllBytes(InputStream in) throws IOException {
        return readAll(in);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }
}
