// Stand-in for kotlin.Unit under another name; the same object as Unit.INSTANCE.
package unnamed;

public interface UnitValue extends Unit {
    UnitValue INSTANCE = sh.a;
}
