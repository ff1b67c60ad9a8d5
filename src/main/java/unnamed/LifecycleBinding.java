/*
 * Observer binding over a LiveData whose shouldBeActive always returns true.
 */
package unnamed;

public final class LifecycleBinding extends ObserverBinding {
    @Override
    public final boolean shouldBeActive() {
        return true;
    }

    public LifecycleBinding(androidx.lifecycle.LiveData liveData, ValueObserver observer) {
        super(liveData, observer);
    }
}
