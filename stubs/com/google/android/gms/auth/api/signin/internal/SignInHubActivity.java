// Stand-in for Play Services auth's SignInHubActivity: fragments is its FragmentController.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    public final FragmentControllerRef fragments = new FragmentControllerRef();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragments.stateSaved = true;
    }

    public static final class FragmentControllerRef {
        public boolean stateSaved;

        // A configuration change or new intent means the saved state is stale.
        public void noteStateNotSaved() {
            stateSaved = false;
        }
    }
}
