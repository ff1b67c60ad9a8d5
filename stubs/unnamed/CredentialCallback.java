// Stand-in for androidx.credentials CredentialManagerCallback.
package unnamed;

public interface CredentialCallback {
    void onResult(Object result);

    void onError(Exception e);
}
