// Stand-in for androidx.core WindowInsetsCompat.Impl30; value is only read to initialise the class.
package unnamed;

import android.view.WindowInsets;

public class InsetsImplApi30 extends InsetsImplApi29 {
    public static int value;

    public InsetsImplApi30(WindowInsetsCompat insets, WindowInsets platformInsets) {
        super(insets, platformInsets);
    }
}
