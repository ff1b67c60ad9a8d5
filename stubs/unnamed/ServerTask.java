// Stand-in for the same task under its other name (CallbackDispatcher kind 5).
package unnamed;

public final class ServerTask extends ServiceTask {
    public ServerTask(BackgroundServer server, TaskRequest request, int kind) {
        super(server, request, kind);
    }
}
