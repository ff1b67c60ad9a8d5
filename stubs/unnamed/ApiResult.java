// Stand-in for Play Services' Result and ApiException, one name in these files: an exception that carries
// a Status (a Status is its own status).
package unnamed;

import com.google.android.gms.common.api.Status;

public class ApiResult extends Exception {
    public final Status status;

    protected ApiResult() {
        this.status = (Status) this;
    }

    public ApiResult(Status status) {
        super(status.statusCode + ": " + (status.statusMessage != null ? status.statusMessage : ""));
        this.status = status;
    }
}
