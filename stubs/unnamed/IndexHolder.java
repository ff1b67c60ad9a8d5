// Stand-in for Kotlin's Ref.IntRef: an int a lambda can change.
package unnamed;

public final class IndexHolder {
    public int value;
}
