// Stand-in for Play Services auth's SignInHubActivity: n is its FragmentController, whose f() is noteStateNotSaved.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    public final FragmentControllerRef n = new FragmentControllerRef();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        n.stateSaved = true;
    }

    public static final class FragmentControllerRef {
        public boolean stateSaved;

        // A configuration change or new intent means the saved state is stale.
        public void f() {
            stateSaved = false;
        }
    }
}
