/*
 * Checked exception whose message is the input text, or null without input.
 */
package unnamed;

public abstract class InputException extends Exception {
    public InputException(final String message, final CharSequence input, final int pos) {
        super((input == null) ? null : input.toString());
    }
}
