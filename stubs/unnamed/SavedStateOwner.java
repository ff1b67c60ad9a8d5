// Stand-in for androidx.savedstate SavedStateRegistryOwner; only its type is used (BundleSaver).
package unnamed;

public interface SavedStateOwner {
}
