package unnamed;

/**
 * Told when a tile has landed in the cache (from a worker thread): redraws the map.
 */
public final class TileCacheCallback implements ErrorCallback {
    public final NavigationView view;

    public TileCacheCallback(NavigationView view) {
        this.view = view;
    }

    @Override
    public Object onError(Object value) {
        view.postInvalidate();
        return Unit.INSTANCE;
    }
}
