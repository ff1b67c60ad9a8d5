/*
 * Encodes each byte as two characters from a 16-character alphabet, read from a 512-entry table
 * that the constructor builds once.
 */
package unnamed;

import java.io.IOException;

public final class HexBaseEncoding extends BaseEncoder {

    // Lookup table: high nibble characters at [0, 256), low nibble characters at [256, 512)
    public final char[] hexChars;

    public HexBaseEncoding(final Alphabet alphabet) {

        super(alphabet, null);

        this.hexChars = new char[512];
        final char[] chars = alphabet.chars;

        // An alphabet that is not exactly 16 characters long throws IllegalArgumentException.
        if (chars.length != 16) throw new IllegalArgumentException();

        for (int i = 0; i < 256; i++) {
            this.hexChars[i] = chars[i >>> 4];
            this.hexChars[i | 0x100] = chars[i & 0xF];
        }
    }

    @Override
    public final void encodeTo(StringBuilder appendable, final byte[] bytes, int len) throws IOException {

        AppUtils.checkPositionIndexes(0, len, bytes.length);

        for (int i = 0; i < len; i++) {

            // The mask keeps the index within 0..255: byte -85 becomes 171, giving hexChars[171] =
            // chars[10] and then hexChars[427] = chars[11].
            final int b = bytes[i] & 255;
            appendable.append(this.hexChars[b]);
            appendable.append(this.hexChars[b | 256]);
        }
    }
}
