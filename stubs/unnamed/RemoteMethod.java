// Stand-in for Play Services' RemoteCall: the remote method run against a client, settling the sink.
package unnamed;

import android.os.RemoteException;

public interface RemoteMethod {
    void accept(Object client, ResultSink sink) throws RemoteException;
}
