// Stand-in for Play Services' GoogleApiManager result registry (pending results and task sources) and
// the completion listener that takes a settled task source out of it: one name in these files.
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class ResultHolder implements SuccessCallback {
    public Map pendingResults;
    public Map results;
    public final ResultSink sink;

    public ResultHolder() {
        this.pendingResults = Collections.synchronizedMap(new WeakHashMap());
        this.results = Collections.synchronizedMap(new WeakHashMap());
        this.sink = null;
    }

    // The listener for sink in holder (kind and the flag told the library's listeners apart).
    public ResultHolder(ResultHolder holder, ResultSink sink, int kind, boolean flag) {
        this.pendingResults = holder.pendingResults;
        this.results = holder.results;
        this.sink = sink;
    }

    @Override
    public void onComplete(TaskState task) {
        results.remove(sink);
    }
}
