package unnamed;

/**
 * Posted by NavigationView.setRoute: once the view has its size, picks the zoom at which the
 * route's bounding box (world meters, centred on the map anchor at 62% of the height) fits below
 * the 112 dp panel, with a 16 dp margin.
 */
public final class FitRouteTask implements Runnable {
    public final NavigationView view;
    public final DistanceHolder maxX;
    public final DistanceHolder minX;
    public final DistanceHolder maxY;
    public final DistanceHolder minY;

    public FitRouteTask(NavigationView view, DistanceHolder maxX, DistanceHolder minX, DistanceHolder maxY,
                        DistanceHolder minY) {
        this.view = view;
        this.maxX = maxX;
        this.minX = minX;
        this.maxY = maxY;
        this.minY = minY;
    }

    @Override
    public void run() {
        float d = view.density;
        float w = view.getWidth() - 32.0F * d;
        float h = view.getHeight();
        // Half the box must fit on each side of the anchor: 38% below it, and above it what the
        // panel leaves of 62%.
        float half = Math.min(0.38F * h, 0.62F * h - 112.0F * d - view.insets) - 16.0F * d;
        if (w <= 0.0F || half <= 0.0F) return;
        view.zoom = 1.0F;
        view.zoomBy(Math.max((maxX.value - minX.value) / w, (maxY.value - minY.value) / 2.0F / half));
    }
}
