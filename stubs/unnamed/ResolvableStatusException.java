// Stand-in for Play Services' ResolvableApiException: a StatusException whose status has a resolution.
package unnamed;

import com.google.android.gms.common.api.Status;

public class ResolvableStatusException extends StatusException {
    public ResolvableStatusException(Status status) {
        super(status);
    }
}
