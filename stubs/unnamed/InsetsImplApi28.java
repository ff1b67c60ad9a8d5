// Stand-in for androidx.core WindowInsetsCompat.Impl28: adds the display cutout.
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

public class InsetsImplApi28 extends InsetsImplBase {
    public InsetsImplApi28(WindowInsetsCompat insets, WindowInsets platformInsets) {
        super(insets, platformInsets);
    }

    @Override
    public DisplayCutoutCompat getDisplayCutout() {
        DisplayCutout cutout = platformInsets.getDisplayCutout();
        return cutout == null ? null : new DisplayCutoutCompat(cutout);
    }
}
