// Stand-in for androidx.lifecycle LiveData.ObserverWrapper: an observer bound to its LiveData.
package unnamed;

public abstract class ObserverBinding {
    public final androidx.lifecycle.LiveData liveData;
    public final ValueObserver observer;

    public ObserverBinding(androidx.lifecycle.LiveData liveData, ValueObserver observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    public abstract boolean shouldBeActive();
}
