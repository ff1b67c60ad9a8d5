// Stand-in for the androidx.savedstate adapter that hands a SavedStateSource to its registry.
package unnamed;

public class SourceAdapter {
    public final SavedStateSource source;

    public SourceAdapter(SavedStateSource source) { this.source = source; }
}
