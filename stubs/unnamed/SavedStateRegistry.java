// Stand-in for androidx.savedstate SavedStateRegistry: its providers by key, read as a StateMap.
package unnamed;

public class SavedStateRegistry {
    public final SourceAdapter adapter;
    public final StateMap providers = new StateMap();

    public SavedStateRegistry(SourceAdapter adapter) { this.adapter = adapter; }

    public Object getSnapshot() { return providers; }
}
