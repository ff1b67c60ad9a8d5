// Stand-in for Play Services' TaskCompletionSource: settles its task (state) once; ResultSink is its other name.
package unnamed;

public class ResultTaskSource {
    public final TaskState state = new TaskState();

    public void setResult(Object result) {
        state.finish(result, null);
    }

    public void setError(Exception error) {
        state.finish(null, error);
    }
}
