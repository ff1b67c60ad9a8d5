// Stand-in for the Play Services FIDO CBOR reader's checked parse exception.
package unnamed;

public class CborException extends Exception {
    public CborException(String message) {
        super(message);
    }

    public CborException(Throwable cause) {
        super(cause);
    }
}
