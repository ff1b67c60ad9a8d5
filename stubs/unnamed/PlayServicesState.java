// Stand-in for Play Services' GooglePlayServicesUtilLight state flag (PlayServicesErrorHandler only touches it).
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayServicesState {
    public static final AtomicBoolean enabled = new AtomicBoolean();
}
