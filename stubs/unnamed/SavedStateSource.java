// Stand-in for the androidx.savedstate state source BundleSaver is built from; only its type is used.
package unnamed;

public interface SavedStateSource {
}
