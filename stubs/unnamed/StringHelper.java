// Stand-in for R8's outlined string concatenations under another name: the same as Strings.
package unnamed;

public final class StringHelper {
    public static String concat(String a, String b, String c) {
        return Strings.concat3(a, b, c);
    }

    public static String concatInt(int n, String prefix) {
        return Strings.prefixed(n, prefix);
    }
}
