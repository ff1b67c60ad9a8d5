/*
 * Abstract callback base; subclasses receive each EventData through onEvent.
 */
package unnamed;

public abstract class EventListener {

    // Method declaration
    public abstract void onEvent(final EventData dataEvt);
}
