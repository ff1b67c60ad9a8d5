// Stand-in for the Play Services FIDO CBOR reader's header: an initial byte split into major type (type << 5) and additional info.
package unnamed;

public final class CborHeader {
    public final byte majorType;
    public final byte additionalInfo;

    public CborHeader(byte majorType, byte additionalInfo) {
        this.majorType = majorType;
        this.additionalInfo = additionalInfo;
    }
}
