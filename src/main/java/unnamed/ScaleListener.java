package unnamed;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom: spreading the fingers zooms in (fewer meters per pixel).
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final NavigationView view;

    public ScaleListener(NavigationView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.zoomBy(1.0F / detector.getScaleFactor());
        return true;
    }
}
