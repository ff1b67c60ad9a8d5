// Stand-in for Play Services auth's sign-in Storage: the library's own saved sign-in, which clear() forgets.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SignInStore {
    private static SignInStore instance;
    private final SharedPreferences prefs;

    private SignInStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized SignInStore getInstance(Context context) {
        if (instance == null) {
            instance = new SignInStore(context.getApplicationContext().getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
