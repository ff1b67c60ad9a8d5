// Stand-in for androidx.lifecycle Observer; only its type is used (LifecycleBinding).
package unnamed;

public interface ValueObserver {
}
