// Stand-in for the Play Services FIDO CBOR byte-string value.
package unnamed;

public final class CborByteString extends CborItem {
    public final ByteStringUtils value;

    public CborByteString(ByteStringUtils value) {
        this.value = value;
    }

    @Override
    public int signum() {
        return rank((byte) 64);
    }

    @Override
    public int compareTo(Object other) {
        CborItem item = (CborItem) other;
        return signum() != item.signum() ? signum() - item.signum() : compareBytes(value.bytes, ((CborByteString) item).value.bytes);
    }
}
