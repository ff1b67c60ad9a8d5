// Stand-in for the same service under its other name (CallbackDispatcher kind 5).
package unnamed;

public abstract class BackgroundServer extends BackgroundService {
}
