/*
 * Abstract handler that checks whether a ClientRequest applies through matches and builds its
 * Feature array with buildResults.
 */
package unnamed;

public abstract class AbstractFilterHandler extends ApiCallBase
{
    public abstract Feature[] buildResults(ClientRequest request);
    
    public abstract boolean matches(ClientRequest request);
    
    public AbstractFilterHandler(final int kind) {
        super(kind);
    }
}
