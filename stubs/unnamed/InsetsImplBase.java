// Stand-in for androidx.core WindowInsetsCompat.Impl20: a holder over the platform WindowInsets.
package unnamed;

import android.view.WindowInsets;

public class InsetsImplBase extends WindowInsetsHolder {
    public final WindowInsets platformInsets;

    public InsetsImplBase(WindowInsetsCompat insets, WindowInsets platformInsets) {
        super(insets);
        this.platformInsets = platformInsets;
    }

    @Override
    public boolean isRound() { return platformInsets.isRound(); }

    @Override
    public boolean isConsumed() { return platformInsets.isConsumed(); }

    /**
     * Builds a new Insets on every call, whereas androidx's Impl21 builds the stable insets once
     * and caches them.
     */
    @Override
    public Insets getStableInsets() {
        WindowInsets w = platformInsets;
        return Insets.of(w.getStableInsetLeft(), w.getStableInsetTop(), w.getStableInsetRight(), w.getStableInsetBottom());
    }
}
