// Stand-in for Guava's StandardBaseEncoding: encodes bytes in chunks of log2(alphabet size) bits per character, padding the last chunk.
package unnamed;

import java.io.IOException;

public class BaseEncoder {
    public final Alphabet alphabet;
    public final Character paddingChar;

    public BaseEncoder(Alphabet alphabet, Character paddingChar) {
        this.alphabet = alphabet;
        this.paddingChar = paddingChar;
    }

    public int bitsPerChar() {
        return Integer.numberOfTrailingZeros(alphabet.chars.length);
    }

    // Bytes in a whole chunk: 3 for base64, 5 for base32, 1 for hex.
    public int bytesPerChunk() {
        return 8 / Math.min(8, Integer.lowestOneBit(bitsPerChar())) * bitsPerChar() / 8;
    }

    // Encodes the first len bytes.
    public void encodeTo(StringBuilder target, byte[] bytes, int len) throws IOException {
        AppUtils.checkPositionIndexes(0, len, bytes.length);
        for (int i = 0; i < len; i += bytesPerChunk()) {
            encodeRemainder(target, bytes, i, Math.min(bytesPerChunk(), len - i));
        }
    }

    // Encodes len bytes from off (at most one chunk), then pads to a whole chunk when there is a padding character.
    public void encodeRemainder(StringBuilder target, byte[] bytes, int off, int len) {
        AppUtils.checkPositionIndexes(off, off + len, bytes.length);
        int bits = bitsPerChar();
        long buffer = 0;
        for (int i = 0; i < len; i++) {
            buffer = (buffer | bytes[off + i] & 0xFF) << 8;
        }
        int shift = (len + 1) * 8 - bits;
        int done = 0;
        for (; done < len * 8; done += bits) {
            target.append(alphabet.chars[(int) (buffer >>> (shift - done)) & (alphabet.chars.length - 1)]);
        }
        for (; paddingChar != null && done < bytesPerChunk() * 8; done += bits) {
            target.append(paddingChar.charValue());
        }
    }
}
