/*
 * Builds, once at class load, a table that maps LifecycleEvent ordinals to case numbers 1 to 7;
 * any ordinal not set stays 0.
 */
package unnamed;

// Ordinal lookup table for switch statements over LifecycleEvent
public abstract class LifecycleSwitchMap {

    public static final int[] CASE_BY_ORDINAL;

    static {
        int[] table = new int[LifecycleEvent.values().length];
        // Each entry has its own try, so a constant missing at runtime raises NoSuchFieldError,
        // leaves only that slot at 0, and the rest are still filled.
        try {
            table[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[LifecycleEvent.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[LifecycleEvent.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            table[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            table[LifecycleEvent.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            table[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            table[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        CASE_BY_ORDINAL = table;
    }
}
