package unnamed;

import android.content.Context;

/** ObjectsUtil under another name: equal is inherited; getAccessToken is getToken. */
public final class CommonUtils extends ObjectsUtil {
    public static String getAccessToken(Context context) {
        return getToken(context);
    }
}
