// Stand-in for the androidx.savedstate snapshot: saved-state providers by key.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class StateMap {
    public final Map values = new LinkedHashMap();
}
