// Stand-in for androidx.lifecycle LiveData; only its type is used (LifecycleBinding).
package androidx.lifecycle;

public class LiveData {
}
