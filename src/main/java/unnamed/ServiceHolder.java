/*
 * Holds a single final reference to a BoundService.
 */
package unnamed;

public final class ServiceHolder {
    public final BoundService service;

    public ServiceHolder(BoundService service) {
        this.service = service;
    }
}
