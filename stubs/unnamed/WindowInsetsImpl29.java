// Stand-in for androidx.core WindowInsetsCompat.BuilderImpl29: builds through WindowInsets.Builder.
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImpl29 extends WindowInsetsImpl20 {
    public final WindowInsets.Builder builder = new WindowInsets.Builder();

    @Override
    public WindowInsetsCompat build() { return new WindowInsetsCompat(builder.build()); }
}
