/*
 * Pending result whose failed result is always the Status given at construction, whatever status
 * createFailedResult receives.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {
    public final Status status;

    public StatusPendingResult(Status status) {
        super(null);
        this.status = status;
    }

    @Override
    public final ApiResult createFailedResult(Status status) {
        return this.status;
    }
}
