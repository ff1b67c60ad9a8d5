// Stand-in for the Play Services / Firebase service-binder request that a BackgroundService handles.
package unnamed;

public class TaskRequest {
}
