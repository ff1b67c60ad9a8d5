// Stand-in for Play Services' GoogleApiManager.reportSignOut: counts sign-outs so older connections know they are stale.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ApiManager {
    public static final AtomicInteger signOuts = new AtomicInteger();

    public static void reset() {
        signOuts.incrementAndGet();
    }
}
