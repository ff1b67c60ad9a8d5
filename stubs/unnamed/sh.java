// Stand-in for kotlin.Unit (R8 name): the one Unit object, also Unit/UnitValue/UnitResult.INSTANCE.
package unnamed;

public final class sh implements UnitValue, UnitResult {
    public static final sh a = new sh();

    private sh() {}
}
