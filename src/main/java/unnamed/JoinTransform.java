package unnamed;

/**
 * Join transform of the Firestore field masks: a field name becomes "&mask.fieldPaths=<name>".
 */
public final class JoinTransform implements ResultCallback {
    // kind 0 is the only transform there is.
    public final int kind;

    public JoinTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public Object onError(Object field) {
        return "&mask.fieldPaths=" + field;
    }
}
