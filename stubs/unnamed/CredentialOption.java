// Stand-in for androidx.credentials CredentialOption (one option of a GetRequest).
package unnamed;

public abstract class CredentialOption {
}
