/*
 * Holds an integer value by handing it to the ZoomBase constructor.
 */
package unnamed;

public final class ZoomLevel extends ZoomBase {

    public ZoomLevel(int value) {
        super(value);
    }

}
