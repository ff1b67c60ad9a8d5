// Stand-in for Kotlin's Ref.FloatRef: a float a lambda can change.
package unnamed;

public final class DistanceHolder {
    public float value;
}
