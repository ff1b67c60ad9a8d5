// Stand-in for Play Services' GoogleApiClient: allClients is the weak set of live clients.
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class ApiClient {
    public static final Set<ApiClient> allClients = Collections.newSetFromMap(new WeakHashMap<>());
}
