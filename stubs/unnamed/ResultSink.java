// Stand-in for Play Services' TaskCompletionSource as FeatureGuardedTask uses it: the same thing as ResultTaskSource.
package unnamed;

public class ResultSink extends ResultTaskSource {
    // An Exception fails the task; anything else is its result.
    public void complete(Object outcome) {
        if (outcome instanceof Exception) {
            setError((Exception) outcome);
        } else {
            setResult(outcome);
        }
    }
}
