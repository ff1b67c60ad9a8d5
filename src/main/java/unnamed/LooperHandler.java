/*
 * Handler subclass whose constructors bind it to the given Looper, optionally with a Callback that
 * sees messages first.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler
{
    public LooperHandler(final Looper looper) {
        super(looper);
    }
    
    public LooperHandler(final Looper looper, final int kind) {
        super(looper);
        Looper.getMainLooper();
    }
    
    public LooperHandler(final Looper looper, final Callback callback) {
        super(looper, callback);
    }
}
