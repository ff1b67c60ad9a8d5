// Stand-in for the androidx.credentials provider holder that carries the caller's Context.
package unnamed;

import android.content.Context;

public class RequestHolder {
    public final Context context;

    public RequestHolder(Context context) { this.context = context; }
}
