// Stand-in for an unidentified library type; only the unused ServiceHolder holds one.
package unnamed;

public class BoundService {
}
