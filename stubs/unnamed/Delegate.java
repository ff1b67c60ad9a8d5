// Stand-in for an unidentified library type; only the unused DelegateHolder holds one.
package unnamed;

public class Delegate {
}
