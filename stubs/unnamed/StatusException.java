// Stand-in for Play Services' ApiException(Status): ApiResult in its exception meaning.
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusException extends ApiResult {
    public StatusException(Status status) {
        super(status);
    }
}
