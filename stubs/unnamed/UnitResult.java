// Stand-in for kotlin.Unit under another name; the same object as Unit.INSTANCE.
package unnamed;

public interface UnitResult extends Unit {
    UnitResult INSTANCE = sh.a;
}
