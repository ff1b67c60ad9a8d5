// Stand-in for androidx.core DisplayCutoutCompat: wraps the platform cutout, equal when the cutouts are.
package unnamed;

import android.view.DisplayCutout;

public final class DisplayCutoutCompat {
    public final DisplayCutout cutout;

    public DisplayCutoutCompat(DisplayCutout cutout) { this.cutout = cutout; }

    @Override
    public boolean equals(Object o) {
        return o instanceof DisplayCutoutCompat && cutout.equals(((DisplayCutoutCompat) o).cutout);
    }

    @Override
    public int hashCode() { return cutout.hashCode(); }
}
