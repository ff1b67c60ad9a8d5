// Stand-in for androidx.core WindowInsetsCompat.Impl29 (API 29 holder; nothing it adds is read here).
package unnamed;

import android.view.WindowInsets;

public class InsetsImplApi29 extends InsetsImplApi28 {
    public InsetsImplApi29(WindowInsetsCompat insets, WindowInsets platformInsets) {
        super(insets, platformInsets);
    }
}
