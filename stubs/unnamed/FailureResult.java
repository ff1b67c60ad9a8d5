// Stand-in for kotlin.Result.Failure (the failed value of runCatching).
package unnamed;

public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
