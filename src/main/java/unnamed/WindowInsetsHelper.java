/*
 * Wraps a view's root window insets in a WindowInsetsCompat and pushes them to the holder and the
 * root view before returning them.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsetsCompat getRootWindowInsetsCompat(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        // A view not attached to a window has no root insets, so null is returned.
        if (rootWindowInsets == null) {
            return null;
        }
        WindowInsetsCompat windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat((View) null, rootWindowInsets);
        WindowInsetsHolder windowInsetsHolder = windowInsetsCompat.impl;
        windowInsetsHolder.setRootWindowInsets(windowInsetsCompat);
        windowInsetsHolder.applyToView(view.getRootView());
        return windowInsetsCompat;
    }
}
