// Stand-in for Play Services' common.logging.Logger: a log tag.
package unnamed;

public class TagLogger {
    public final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }
}
