// Stand-in for Kotlin's ScreenFloatValueRegEx: whether the text is a valid Java double literal.
package unnamed;

public final class NumberText {
    public static boolean looksNumeric(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
