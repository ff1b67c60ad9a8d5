// Stand-in for the Play Services FIDO CBOR stream reader: initial bytes (major type, additional info) and their 1/2/4/8-byte arguments.
package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class CborDecoder {
    public final DataInputStream in;
    // Initial byte read by readHeader and not yet consumed, or -1.
    public int initial = -1;

    public CborDecoder(InputStream in) {
        this.in = new DataInputStream(in);
    }

    // Looks at the next item's initial byte without consuming it; null at the end of the input.
    public CborHeader readHeader() throws IOException {
        if (initial < 0) {
            initial = in.read();
            if (initial < 0) {
                return null;
            }
        }
        return new CborHeader((byte) (initial & 0xE0), (byte) (initial & 0x1F));
    }

    // Checks that the next item has the major type given (type << 5).
    public void expect(byte majorType) throws IOException {
        CborHeader header = readHeader();
        if (header == null) {
            throw new EOFException();
        }
        if (header.majorType != majorType) {
            throw new IOException("Expected major type " + (majorType >> 5 & 7) + " but found " + (header.majorType >> 5 & 7));
        }
    }

    // Consumes the initial byte of an item of the given major type and returns its argument.
    public long argument(byte majorType) throws IOException {
        expect(majorType);
        int info = initial & 0x1F;
        initial = -1;
        if (info < 24) {
            return info;
        }
        if (info > 27) {
            throw new IOException("Unsupported additional info " + info);
        }
        long value = 0;
        for (int i = 1 << (info - 24); i > 0; i--) {
            value = value << 8 | in.readUnsignedByte();
        }
        return value;
    }

    public long readArrayLength() throws IOException {
        return argument((byte) 0x80);
    }

    public long readMapLength() throws IOException {
        return argument((byte) 0xA0);
    }

    // Simple values 20 and 21 are false and true.
    public boolean readBoolean() throws IOException {
        long value = argument((byte) 0xE0);
        if (value != 20 && value != 21) {
            throw new IOException("Not a boolean: simple value " + value);
        }
        return value == 21;
    }

    // An integer of major type 0 (n) or 1 (-1 - n).
    public long readUnsigned() throws IOException {
        CborHeader header = readHeader();
        return header != null && header.majorType == 32 ? ~argument((byte) 32) : argument((byte) 0);
    }

    // The contents of a byte string or a text string.
    public byte[] readBytes() throws IOException {
        CborHeader header = readHeader();
        byte[] bytes = new byte[(int) argument(header != null && header.majorType == 96 ? (byte) 96 : (byte) 64)];
        in.readFully(bytes);
        return bytes;
    }
}
