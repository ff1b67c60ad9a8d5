// Stand-in for an unidentified library base holding an int; only the unused ZoomLevel extends it.
package unnamed;

public class ZoomBase {
    public final int value;

    public ZoomBase(int value) {
        this.value = value;
    }
}
