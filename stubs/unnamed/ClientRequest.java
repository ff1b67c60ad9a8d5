// Stand-in for Play Services' per-API connection in GoogleApiManager: connectionInfo is the connected client.
package unnamed;

public class ClientRequest {
    public Object connectionInfo;
}
