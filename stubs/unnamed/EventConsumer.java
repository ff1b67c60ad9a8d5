// Stand-in for androidx.core.util.Consumer.
package unnamed;

public interface EventConsumer {
    void accept(Object value);
}
