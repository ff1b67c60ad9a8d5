// Stand-in for R8's outlined string concatenation a + b + c (of, buildPath, concat and join are one).
package unnamed;

public final class StringConcat {
    public static String of(String a, String b, String c) {
        return a + b + c;
    }

    public static String buildPath(String a, String b, String c) {
        return of(a, b, c);
    }

    public static String concat(String a, String b, String c) {
        return of(a, b, c);
    }

    public static String join(String a, String b, String c) {
        return of(a, b, c);
    }
}
