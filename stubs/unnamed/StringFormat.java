// Stand-in for Guava's Strings.lenientFormat and Sets.hashCodeImpl.
package unnamed;

import java.util.Set;

public final class StringFormat {
    // Replaces each %s in turn by the next argument; arguments left over are appended in brackets.
    public static String format(String template, Object... args) {
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int i = 0;
        for (int at; i < args.length && (at = template.indexOf("%s", start)) >= 0; start = at + 2) {
            sb.append(template, start, at).append(args[i++]);
        }
        sb.append(template, start, template.length());
        if (i < args.length) {
            sb.append(" [").append(args[i++]);
            while (i < args.length) {
                sb.append(", ").append(args[i++]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    // The sum of the elements' hash codes (null counts 0).
    public static int hash(Set set) {
        int h = 0;
        for (Object element : set) {
            h += element != null ? element.hashCode() : 0;
        }
        return h;
    }

    public static int setHashCode(Set set) {
        return hash(set);
    }
}
