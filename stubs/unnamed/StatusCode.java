// Stand-in for Play Services FIDO's ErrorCode: the known codes by number.
package unnamed;

public enum StatusCode {
    OK(0), OTHER_ERROR(1), NOT_SUPPORTED_ERR(9), INVALID_STATE_ERR(11), SECURITY_ERR(18), NETWORK_ERR(19),
    ABORT_ERR(20), TIMEOUT_ERR(23), ENCODING_ERR(27), UNKNOWN_ERR(28), CONSTRAINT_ERR(29), DATA_ERR(30),
    NOT_ALLOWED_ERR(35), ATTESTATION_NOT_PRIVATE_ERR(36);

    public final int code;

    StatusCode(int code) {
        this.code = code;
    }

    public static StatusCode fromInt(int code) throws UnsupportedCodeException {
        for (StatusCode value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        throw new UnsupportedCodeException(code);
    }
}
