// Stand-in for androidx.lifecycle LiveData (R8 name a); only its type is used (LifecycleBinding).
package androidx.lifecycle;

public class a {
}
