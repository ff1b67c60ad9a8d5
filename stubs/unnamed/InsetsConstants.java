// Stand-in for an androidx.core insets static; VALUE is only read to initialise the class.
package unnamed;

public final class InsetsConstants {
    public static int VALUE;
}
