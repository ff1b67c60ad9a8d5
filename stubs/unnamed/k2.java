// Stand-in for kotlin.text.Charsets (R8 name): a is UTF-8, the same as AppCharsets.DEFAULT.
package unnamed;

import java.nio.charset.Charset;

public final class k2 {
    public static final Charset a = AppCharsets.DEFAULT;
}
