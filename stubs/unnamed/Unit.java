// Stand-in for kotlin.Unit: Unit, UnitValue, UnitResult and sh are one singleton, sh.a.
package unnamed;

public interface Unit {
    Unit INSTANCE = sh.a;
}
