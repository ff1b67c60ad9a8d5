// Stand-in for androidx.core HandlerCompat.Api28Impl: an async Handler on the looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class Api28HandlerFactory {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
