// Stand-in for an unidentified library base class; only the unused TaskBase extends it.
package unnamed;

public abstract class AbstractTask {
}
