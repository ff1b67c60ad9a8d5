// Stand-in for Play Services' TaskApiCall: autoResolve missing features, the features it needs, and
// executor, a holder whose executor is the RemoteMethod.
package unnamed;

public class TaskSpec {
    public boolean autoResolve;
    public Feature[] features;
    public Object executor;
}
