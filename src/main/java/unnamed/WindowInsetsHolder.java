/*
 * Base insets implementation that wraps one WindowInsetsCompat and answers with neutral defaults:
 * no stable or rounded-corner insets, not round, not consumed and no display cutout. Its three
 * insets getters return the wrapped object itself, while the setters and applyToView do nothing.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.Objects;

public class WindowInsetsHolder {

    public static final int TYPE_NONE = 0;
    public final WindowInsetsCompat insets;

    static {
        int sdk = Build.VERSION.SDK_INT;
        // Builds insets for the running SDK level and passes them through each host accessor; the result is discarded
        (sdk >= 30 ? new WindowInsetsImpl30() : sdk >= 29 ? new WindowInsetsImpl29() : new WindowInsetsImpl20())
                .build().impl.getSystemInsets().impl.getInsets().impl.getInsetsIgnoringVisibility();
    }

    // Constructor method

    public WindowInsetsHolder(WindowInsetsCompat insets) { this.insets = insets; }

    // Property methods

    public Insets getStableInsets() { return Insets.NONE; }
    public boolean isRound() { return false; }
    public Insets getRoundedCorners() { return Insets.NONE; }
    public WindowInsetsCompat getSystemInsets() { return this.insets; }
    public DisplayCutoutCompat getDisplayCutout() { return null; }
    public boolean isConsumed() { return false; }
    public WindowInsetsCompat getInsets() { return this.insets; }
    public WindowInsetsCompat getInsetsIgnoringVisibility() { return this.insets; }

    // Object methods - hashCode and equals

    @Override
    public boolean equals(Object targetObj) {

        // Equality compares only the five property getters, not the wrapped insets, so two holders
        // around different insets are equal while those getters agree; subclasses that override
        // the getters change the result.
        WindowInsetsHolder objToCompare;

        objToCompare = this;
        if (objToCompare == targetObj) return true;
        if (!(targetObj instanceof WindowInsetsHolder)) return false;

        objToCompare = (WindowInsetsHolder)targetObj;
        return isConsumed() == objToCompare.isConsumed() && isRound() == objToCompare.isRound() &&
                Objects.equals(getStableInsets(), objToCompare.getStableInsets()) &&
                    Objects.equals(getRoundedCorners(), objToCompare.getRoundedCorners()) &&
                       Objects.equals(getDisplayCutout(), objToCompare.getDisplayCutout());
    }

    @Override
    public int hashCode() {
        // Hashes the same five values that equals compares, so equal holders always have equal
        // hash codes.
        return Objects.hash(isConsumed(), isRound(), getStableInsets(), getRoundedCorners(),
                            this.getDisplayCutout());
    }

    // Other methods

    public void setTappableInsets(Insets tappableInsets) {}
    /**
     * Does nothing in this base class; the argument is ignored.
     */
    public void setRootWindowInsets(WindowInsetsCompat insets) {}
    public void applyToView(View view) {}
    public void setSystemGestureInsets(Insets[] insets) {}
}
