// Stand-in for Kotlin's AbstractCollection: toString is "[a, b]", the collection itself shown as "(this Collection)" (CallbackDispatcher kind 0).
package unnamed;

import java.util.AbstractCollection;

public abstract class BaseCollection extends AbstractCollection {
    @Override
    public String toString() {
        return "[" + CollectionUtil.join(this, ", ", new CallbackDispatcher(0, this), 0) + "]";
    }
}
