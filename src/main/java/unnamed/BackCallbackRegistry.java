/*
 * Holds a copy-on-write listener set and one volatile callback shared across threads.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class BackCallbackRegistry
{
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public volatile androidx.activity.a callback;
}
