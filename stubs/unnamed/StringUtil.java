// Stand-in for Kotlin's StringsKt helpers (split, toIntOrNull, trim, isBlank, substringAfterLast, indexOf, regionMatches, removeSuffix).
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class StringUtil {
    /** Splits at every delimiter; at one position the first delimiter listed wins; empty parts are kept. */
    public static List<String> split(CharSequence text, String[] delimiters) {
        StringBuilder regex = new StringBuilder();
        for (String d : delimiters) regex.append(regex.length() > 0 ? "|" : "").append(Pattern.quote(d));
        return Arrays.asList(text.toString().split(regex.toString(), -1));
    }

    public static Integer toIntOrNull(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static CharSequence trim(CharSequence text) {
        int start = 0, end = text.length();
        while (start < end && isWhitespace(text.charAt(start))) start++;
        while (end > start && isWhitespace(text.charAt(end - 1))) end--;
        return text.subSequence(start, end);
    }

    public static boolean isBlank(CharSequence text) {
        return trim(text).length() == 0;
    }

    /** substringAfterLast('/'): the whole text when there is no '/'. */
    public static String lastSegment(String text) {
        return text.substring(text.lastIndexOf('/') + 1);
    }

    public static String toId(String text) {
        return lastSegment(text);
    }

    /**
     * An empty other with startIndex past the end gives -1 here, whereas Kotlin's case-sensitive
     * String.indexOf returns the text's length, as Java's indexOf does.
     */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase) {
        String s = text.toString();
        for (int i = Math.max(startIndex, 0); i <= s.length() - other.length(); i++) {
            if (s.regionMatches(ignoreCase, i, other, 0, other.length())) return i;
        }
        return -1;
    }

    public static int indexOfIgnoreCase(CharSequence text, String other, int startIndex, boolean ignoreCase) {
        return indexOf(text, other, startIndex, ignoreCase);
    }

    public static boolean regionMatches(CharSequence text, int offset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return text.toString().regionMatches(ignoreCase, offset, other.toString(), otherOffset, length);
    }

    public static String removeSuffix(String text, String suffix) {
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }
}
