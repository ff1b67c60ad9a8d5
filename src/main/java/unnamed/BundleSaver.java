/*
 * Builds the outgoing state bundle. The constructor wraps the given source in a SourceAdapter and
 * builds the registry around it. saveState starts from a fresh Bundle, copies in any bundle held
 * in savedState, then looks at the values map in the registry's snapshot.
 */
package unnamed;

import android.os.Bundle;

import java.util.Iterator;

public final class BundleSaver implements StateSaver {
    public boolean restored;
    public Bundle savedState;
    public final SavedStateOwner owner;
    public final SavedStateRegistry registry;

    public BundleSaver(SavedStateOwner owner, SavedStateSource source) {
        this.owner = owner;
        this.registry = new SavedStateRegistry(new SourceAdapter(source));
    }

    @Override  // unnamed.StateSaver
    public final Bundle saveState() {
        Bundle state = new Bundle();
        Bundle saved = this.savedState;
        if(saved != null) {
            state.putAll(saved);
        }

        Iterator iterator = ((StateMap)this.registry.getSnapshot()).values.entrySet().iterator();
        // An empty snapshot map leaves nothing more to add, so the restored flag is cleared and
        // the merged bundle is returned.
        if(!iterator.hasNext()) {
            this.restored = false;
            return state;
        }

        iterator.next();
        IndexFunction.failUnexpected();
        return null;
    }
}
