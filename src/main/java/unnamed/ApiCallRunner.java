/*
 * Runs one ApiCall against a client request's connection and reports every failure back to that
 * call as a Status. Remote errors carry their own message, and runtime errors carry the exception
 * class name with its message. A dead connection is reported and then rethrown to the caller.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class ApiCallRunner extends ApiCallBase {
  public final ApiCall apiCall;
  
  public ApiCallRunner(ApiCall apiCall) {
    super(1);
    this.apiCall = apiCall;
  }
  
  public final void setFailedResult(Status status) {
    // An IllegalStateException from reportFailure is only logged, so a call that refuses the
    // failure does not break the caller.
    try {
      this.apiCall.reportFailure(status);
      return;
    } catch (IllegalStateException illegalStateException) {
      Log.w("ApiCallRunner", "Exception reporting failure", illegalStateException);
      return;
    } 
  }
  
  public final void setFailure(Exception exception) {
    // The message has the form "IllegalArgumentException: bad id", made from the simple class name
    // and the localized message.
    Status status = new Status(10, exception.getClass().getSimpleName() + ": " + exception.getLocalizedMessage(), null, null);
    try {
      this.apiCall.reportFailure(status);
      return;
    } catch (IllegalStateException illegalStateException) {
      Log.w("ApiCallRunner", "Exception reporting failure", illegalStateException);
      return;
    } 
  }
  
  public final void runTask(ClientRequest request) throws DeadObjectException {
    try {
      ApiCall apiCall = this.apiCall;
      try {
        apiCall.execute(request.connectionInfo);
        return;
      } catch (DeadObjectException deadObjectException) {
        apiCall.reportFailure(new Status(8, deadObjectException.getLocalizedMessage(), null, null));
        throw deadObjectException;
      } catch (RemoteException remoteException) {
        apiCall.reportFailure(new Status(8, remoteException.getLocalizedMessage(), null, null));
        return;
      } 
    } catch (RuntimeException runtimeException) {
      setFailure(runtimeException);
      return;
    } 
  }
  
  /**
   * Puts the call and the flag into the holder's pendingResults map, replacing any earlier flag
   * for that call, then attaches a listener bound to the holder and the call.
   */
  public final void recordResult(ResultHolder holder, boolean flag) {
    ((Map<ApiCall, Boolean>)holder.pendingResults).put(this.apiCall, flag);
    this.apiCall.addStatusListener(new PendingResultCallback(holder, this.apiCall));
  }
}
