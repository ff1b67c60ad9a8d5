// Stand-in for the Play Services FIDO CBOR reader's exception for input not in canonical form.
package unnamed;

public class CborCanonicalException extends CborException {
    public CborCanonicalException(String message) {
        super(message);
    }
}
