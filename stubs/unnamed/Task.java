// Stand-in for androidx.loader ModernAsyncTask's background work (doInBackground).
package unnamed;

public abstract class Task {
    public abstract Object execute();
}
