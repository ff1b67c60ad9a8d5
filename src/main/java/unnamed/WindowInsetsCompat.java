/*
 * Wraps platform WindowInsets in a holder chosen by SDK level: separate implementations exist for
 * API 30, 29 and 28, and a base one serves below that. Equality and hashing go through that
 * holder.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public final class WindowInsetsCompat {
  public final WindowInsetsHolder impl;
  
  // Reads a static field so the matching implementation class is initialized early
  static  {
    if (Build.VERSION.SDK_INT >= 30) {
      int i = InsetsImplApi30.value;
    } else {
      int i = WindowInsetsHolder.TYPE_NONE;
    }
  }
  
  public WindowInsetsCompat(WindowInsets insets) {
    // The checks run from the newest level down, so API 31 gets the API 30 implementation.
    if (Build.VERSION.SDK_INT >= 30) {
      this.impl = new InsetsImplApi30(this, insets);
      return;
    } 
    if (Build.VERSION.SDK_INT >= 29) {
      this.impl = new InsetsImplApi29(this, insets);
      return;
    } 
    if (Build.VERSION.SDK_INT >= 28) {
      this.impl = new InsetsImplApi28(this, insets);
      return;
    } 
    this.impl = new InsetsImplBase(this, insets);
  }
  
  /**
   * Creates an instance backed by a plain WindowInsetsHolder, with no WindowInsets passed in.
   */
  public WindowInsetsCompat() {
    this.impl = new WindowInsetsHolder(this);
  }
  
  public static WindowInsetsCompat toWindowInsetsCompat(View view, WindowInsets insets) {
    // Null insets throw NullPointerException. Root insets are set and applied to the root view
    // only when the view is non-null and attached to a window.
    WindowInsetsCompat insetsCompat = new WindowInsetsCompat(Objects.requireNonNull(insets));
    if (view != null && view.isAttachedToWindow()) {
      WindowInsetsCompat windowInsetsCompat = WindowInsetsHelper.getRootWindowInsetsCompat(view);
      WindowInsetsHolder windowInsetsHolder = insetsCompat.impl;
      windowInsetsHolder.setRootWindowInsets(windowInsetsCompat);
      windowInsetsHolder.applyToView(view.getRootView());
    } 
    return insetsCompat;
  }
  
  public boolean equals(Object object) {
    if (this == object)
      return true; 
    if (!(object instanceof WindowInsetsCompat))
      return false; 
    return Objects.equals(this.impl, ((WindowInsetsCompat)object).impl);
  }
  
  public int hashCode() {
    WindowInsetsHolder windowInsetsHolder = this.impl;
    // A null holder hashes to 0, in line with equals treating two null holders as equal.
    return (windowInsetsHolder == null) ? 0 : windowInsetsHolder.hashCode();
  }
}
