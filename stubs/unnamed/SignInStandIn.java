// Stand-in for Google sign-in (not a rebuild): a plain dialog asks for an e-mail and gives back uid, e-mail and an ID token.
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import java.util.Locale;

public final class SignInStandIn {
    /** "Accedi" with an e-mail hands {uid, email, idToken} to onAccount; "Annulla", back or an empty e-mail hand null. */
    public static void signIn(Activity activity, ResultCallback onAccount) {
        EditText email = new EditText(activity);
        email.setHint("nome@example.com");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setSingleLine();
        new AlertDialog.Builder(activity)
                .setTitle("Accedi con Google")
                .setView(email)
                .setPositiveButton("Accedi", (d, w) -> {
                    String e = email.getText().toString().trim();
                    onAccount.onError(e.isEmpty() ? null : new String[] {uidOf(e), e, "standin-token-" + uidOf(e)});
                })
                .setNegativeButton("Annulla", (d, w) -> onAccount.onError(null))
                .setOnCancelListener(d -> onAccount.onError(null))
                .show();
    }

    /** The uid of an e-mail, as the Firestore seed uses it: mario.rossi@example.com -> mario_rossi_example_com. */
    public static String uidOf(String email) {
        return email.trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "_");
    }
}
