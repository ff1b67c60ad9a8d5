// Stand-in for Play Services auth's BeginSignInResult: the PendingIntent that starts the sign-in.
package unnamed;

import android.app.PendingIntent;

public class SignInResult {
    public PendingIntent pendingIntent;
}
