// Stand-in for an unidentified library type; only the unused EventListener receives one.
package unnamed;

public class EventData {
}
