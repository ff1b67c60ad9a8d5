// Stand-in for the immutable byte string of the Play Services FIDO CBOR model.
package unnamed;

import java.util.Arrays;

public class ByteStringUtils {
    public final byte[] bytes;

    public ByteStringUtils(byte[] bytes) {
        this.bytes = bytes;
    }

    // A copy of the first length bytes.
    public static ByteStringUtils wrap(byte[] bytes, int length) {
        return new ByteStringUtils(Arrays.copyOf(bytes, length));
    }

    public int length() {
        return bytes.length;
    }

    public Object itemAt(int index) {
        return bytes[index];
    }
}
