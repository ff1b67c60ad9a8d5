// Stand-in for the service binder's task: handles one request on the service's executor.
package unnamed;

public class ServiceTask implements Runnable {
    public final BackgroundService service;
    public final TaskRequest request;

    // kind told the library's merged runnables apart.
    public ServiceTask(BackgroundService service, TaskRequest request, int kind) {
        this.service = service;
        this.request = request;
    }

    @Override
    public void run() {
        service.handle(request);
    }
}
