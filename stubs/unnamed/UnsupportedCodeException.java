// Stand-in for Play Services FIDO's ErrorCode.UnsupportedErrorCodeException.
package unnamed;

public class UnsupportedCodeException extends Exception {
    public UnsupportedCodeException(int code) {
        super("Error code " + code + " is not supported");
    }
}
