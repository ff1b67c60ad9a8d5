package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Map gestures: a drag pans (leaving follow mode, from the shown position), a double tap zooms in.
 */
public final class TapListener extends GestureDetector.SimpleOnGestureListener {
    public final NavigationView view;

    public TapListener(NavigationView view) {
        this.view = view;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (view.follow) {
            view.centerX = view.posX;
            view.centerY = view.posY;
            view.setFollow(false);
        }
        // Without follow the map is north-up, so screen pixels map straight to world meters.
        view.centerX += distanceX * view.zoom;
        view.centerY += distanceY * view.zoom;
        view.invalidate();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        view.zoomBy(0.5F);
        return true;
    }
}
