/*
 * Builds a Handler on a given Looper and asks for an asynchronous one when the platform allows it.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Executors;

public final class HandlerCompat extends ObjectsUtil {
    public volatile Handler handler;
    public final Object lock = new Object();

    public HandlerCompat() {
        // The pool is created here but not kept.
        Executors.newFixedThreadPool(4, new PoolThreadFactory());
    }

    public static Handler createHandler(Looper looper) {
        int i = Build.VERSION.SDK_INT;
        // From API 28 on, the public async factory is reached through Api28HandlerFactory.
        if (i >= 28) {
            return Api28HandlerFactory.createAsync(looper);
        }
        // Older releases only offer an async handler through the hidden constructor.
        try {
            // The third argument, true, requests asynchronous messages. Any reflection failure
            // falls back to an ordinary synchronous Handler on the same looper.
            return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
