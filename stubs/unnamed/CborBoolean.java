// Stand-in for the Play Services FIDO CBOR boolean value.
package unnamed;

public final class CborBoolean extends CborItem {
    public final boolean value;

    public CborBoolean(boolean value) {
        this.value = value;
    }

    @Override
    public int signum() {
        return rank((byte) 0xE0);
    }

    @Override
    public int compareTo(Object other) {
        CborItem item = (CborItem) other;
        return signum() != item.signum() ? signum() - item.signum() : Boolean.compare(value, ((CborBoolean) item).value);
    }
}
