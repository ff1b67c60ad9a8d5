/*
 * Runs one remote method call for an API request and sends its outcome to a ResultSink. runTask
 * passes the request's connection info and the sink to the RemoteMethod reached through
 * taskRunner. A RemoteException becomes a failed Status through setFailedResult, a runtime
 * exception completes the sink directly, and a DeadObjectException goes back to the caller.
 * matches and buildResults expose taskRunner's autoResolve flag and its feature list. recordResult
 * stores the sink in the holder's results map and queues a callback on the sink's task state.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class FeatureGuardedTask extends AbstractFilterHandler {
    public final ResultSink resultSink;
    public final TaskSpec taskRunner;
    public final FirestoreSync featureSet;

    public FeatureGuardedTask(int mode, TaskSpec taskRunner, ResultSink resultSink, FirestoreSync featureSet) {
        super(mode);
        this.resultSink = resultSink;
        this.taskRunner = taskRunner;
        this.featureSet = featureSet;
        // Mode 2 together with an auto-resolving task is rejected in the constructor, through
        // IndexFunction.fail, before the object is used.
        if(mode == 2 && taskRunner.autoResolve) {
            IndexFunction.fail("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override  // unnamed.AbstractFilterHandler
    public final void setFailedResult(Status status) {
        // A Status that carries a resolution completes the sink with a ResolvableStatusException.
        // Any other Status completes it with a plain ApiResult.
        ApiResult result = status.resolution != null ? new ResolvableStatusException(status) : new ApiResult(status);
        this.resultSink.complete(result);
    }

    @Override  // unnamed.AbstractFilterHandler
    public final void setFailure(Exception error) {
        this.resultSink.complete(error);
    }

    @Override  // unnamed.AbstractFilterHandler
    public final void runTask(ClientRequest request) {
        try {
            ResultSink sink = this.resultSink;
            try {
                ((RemoteMethod)((TaskSpec)this.taskRunner.executor).executor).accept(request.connectionInfo, sink);
            }
            catch(DeadObjectException e) {
                // DeadObjectException is a subclass of RemoteException. It is caught before the
                // broader clause so that it leaves this method instead of becoming a failed
                // status.
                throw e;
            }
            catch(RemoteException e) {
                this.setFailedResult(ApiCallBase.wrap(e));
                return;
            }
            catch(RuntimeException e) {
                // Runtime exceptions thrown by the remote method complete the sink with the
                // exception itself. Nothing is thrown to the caller.
                sink.complete(e);
            }
        }
        catch(Throwable thrown) {
            // Checked exceptions, such as the rethrown DeadObjectException, pass through
            // rethrowUnchecked and reach the caller unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override  // unnamed.AbstractFilterHandler
    public final void recordResult(ResultHolder holder, boolean flag) {
        Boolean value = Boolean.valueOf(flag);
        Map results = (Map)holder.results;
        ResultSink sink = this.resultSink;
        // The sink is put into the results map with the flag first. After that, a dispatcher
        // wrapping a new ResultHolder is queued on the sink's state, and then flush is called on
        // that state.
        results.put(sink, value);
        TaskState state = sink.state;
        ResultHolder callback = new ResultHolder(holder, sink, 8, false);
        ExecutorDispatcher dispatcher = new ExecutorDispatcher(ExecutorHolder.DEFAULT, callback);
        IncrementalQueue queue = (IncrementalQueue)state.queue;
        queue.enqueue(dispatcher);
        state.flush();
    }

    @Override  // unnamed.AbstractFilterHandler
    public final boolean matches(ClientRequest request) {
        return this.taskRunner.autoResolve;
    }

    @Override  // unnamed.AbstractFilterHandler
    public final Feature[] buildResults(ClientRequest request) {
        return this.taskRunner.features;
    }

    // Rethrows checked exceptions such as DeadObjectException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
