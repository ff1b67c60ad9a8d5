// Stand-in for androidx.core WindowInsetsCompat.BuilderImpl30 (builds as BuilderImpl29 does).
package unnamed;

public class WindowInsetsImpl30 extends WindowInsetsImpl29 {
}
