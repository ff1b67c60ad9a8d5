/*
 * Clears stored sign-in state and then resets ApiManager, but only when no ApiClient is
 * registered: any registered client makes clearSignInState throw UnsupportedOperationException
 * before the reset.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;

public abstract class SignInCommon {
    public static final TagLogger logger = new TagLogger("GoogleSignInCommon");

    public static void clearSignInState(Context context) {
        SignInStore.getInstance(context).clear();
        Set<ApiClient> set = ApiClient.allClients;
        synchronized (set) {
        }
        Iterator<ApiClient> it = set.iterator();
        if (it.hasNext()) {
            it.next().getClass();
            throw new UnsupportedOperationException();
        }
        ApiManager.reset();
    }
}
