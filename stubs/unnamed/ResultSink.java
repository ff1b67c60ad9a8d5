// Stand-in for Play Services' TaskCompletionSource: settles its task (state) once.
package unnamed;

public class ResultSink {
    public final TaskState state = new TaskState();

    public void setResult(Object result) {
        state.finish(result, null);
    }

    public void setError(Exception error) {
        state.finish(null, error);
    }

    // An Exception fails the task; anything else is its result.
    public void complete(Object outcome) {
        if (outcome instanceof Exception) {
            setError((Exception) outcome);
        } else {
            setResult(outcome);
        }
    }
}
