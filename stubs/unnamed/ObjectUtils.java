// Stand-in for Kotlin's closeFinally under another name: closeSuppressed is inherited from ParcelWriter.
package unnamed;

public final class ObjectUtils extends ParcelWriter {
}
