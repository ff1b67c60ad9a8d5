// Stand-in for kotlin.Unit: the one object a callback returns when it has no value.
package unnamed;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {}
}
