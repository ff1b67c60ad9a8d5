// Stand-in for the Play Services FIDO CBOR array value.
package unnamed;

public final class CborArray extends CborItem {
    public final FrozenList items;

    public CborArray(FrozenList items) {
        this.items = items;
    }

    @Override
    public int signum() {
        return rank((byte) 0x80);
    }

    @Override
    public int compareTo(Object other) {
        CborItem item = (CborItem) other;
        return signum() != item.signum() ? signum() - item.signum() : compareItems(items, ((CborArray) item).items);
    }
}
