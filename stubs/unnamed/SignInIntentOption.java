// Stand-in for the Google ID GetSignInWithGoogleOption, a CredentialOption.
package unnamed;

public class SignInIntentOption extends CredentialOption {
}
