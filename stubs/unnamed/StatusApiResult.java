// Stand-in for Play Services' ResolvableApiException under its other name (FeatureGuardedTask).
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusApiResult extends ResolvableStatusException {
    public StatusApiResult(Status status) {
        super(status);
    }
}
