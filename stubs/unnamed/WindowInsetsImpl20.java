// Stand-in for androidx.core WindowInsetsCompat.BuilderImpl20: builds insets with no platform insets.
package unnamed;

public class WindowInsetsImpl20 {
    public WindowInsetsCompat build() { return new WindowInsetsCompat(); }
}
