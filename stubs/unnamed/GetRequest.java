// Stand-in for androidx.credentials GetCredentialRequest: its options.
package unnamed;

import java.util.List;

public class GetRequest {
    public final List<CredentialOption> credentialOptions;

    public GetRequest(List<CredentialOption> credentialOptions) { this.credentialOptions = credentialOptions; }
}
