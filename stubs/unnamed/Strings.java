// Stand-in for R8's outlined string concatenations used by the Guava-like code: a + b + c (StringConcat.of) and prefix + n.
package unnamed;

public final class Strings {
    public static String concat3(String a, String b, String c) {
        return StringConcat.of(a, b, c);
    }

    public static String prefixed(int n, String prefix) {
        return prefix + n;
    }

    public static String format(int n, String prefix) {
        return prefixed(n, prefix);
    }
}
