// Stand-in for credentials-play-services' sign-in-intent flow: the same flow as GisFlow here.
package unnamed;

import android.content.Context;

public class SignInIntentFlow extends GisFlow {
    public SignInIntentFlow(Context context) { super(context); }
}
