/*
 * Consumes either a Configuration or an Intent, depending on kind. Its only effect is to tell the
 * SignInHubActivity's fragments that their state is no longer saved; the argument is used only for
 * a type check.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class ConfigChangeConsumer implements EventConsumer {

    /**
     * Held for the consumer's lifetime; accept reaches the fragments through it.
     */
    public final SignInHubActivity activity;
    public final int kind;

    public ConfigChangeConsumer(final SignInHubActivity activity, final int kind) {

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(final Object anObject) {

        final SignInHubActivity activity;

        activity = this.activity;

        // Both kinds only call activity.fragments.noteStateNotSaved(). Kind 0 expects a Configuration and any other kind
        // an Intent. A mismatched object throws ClassCastException.
        switch (this.kind) {

default:
               final Intent intent = (Intent) anObject;

                activity.fragments.noteStateNotSaved();
                break;
case 0:
              final Configuration configuration;

              configuration = (Configuration) anObject;

              activity.fragments.noteStateNotSaved();
    }
}
}
