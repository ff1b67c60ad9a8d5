// Stand-in for the Play Services FIDO CBOR text-string value.
package unnamed;

import java.nio.charset.StandardCharsets;

public final class CborTextString extends CborItem {
    public final String value;

    public CborTextString(String value) {
        this.value = value;
    }

    @Override
    public int signum() {
        return rank((byte) 96);
    }

    @Override
    public int compareTo(Object other) {
        CborItem item = (CborItem) other;
        return signum() != item.signum() ? signum() - item.signum()
                : compareBytes(value.getBytes(StandardCharsets.UTF_8), ((CborTextString) item).value.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String toString() {
        return "\"" + value + "\"";
    }
}
