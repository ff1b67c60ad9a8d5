// Stand-in for profileinstaller's Handler.createAsync helper: the same as Api28HandlerFactory.
package unnamed;

public final class Api28Handlers extends Api28HandlerFactory {
}
