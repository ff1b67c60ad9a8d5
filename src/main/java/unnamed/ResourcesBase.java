/*
 * Abstract Resources base constructed with a null ClassLoader.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ResourcesBase extends Resources {

    public static final int NONE = 0;

    // ResourcesBase constructor method
    protected ResourcesBase() {
        super((ClassLoader)null);
    }
}
