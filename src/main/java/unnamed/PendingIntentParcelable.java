/*
 * Wraps a single PendingIntent for parceling as field 1 of one object; CREATOR is a ParcelCreator
 * built with 20.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentParcelable extends AbstractSafeParcelable {

    public final PendingIntent pendingIntent;

    // Constructor

    public PendingIntentParcelable(PendingIntent pendingIntent) {
        super();
        // A null PendingIntent throws NullPointerException here, so writeToParcel never writes a
        // null field.
        pendingIntent.getClass();
        this.pendingIntent = pendingIntent;
    }

    // Methods

    @Override
    public final void writeToParcel(Parcel destination, int flags) {

        int start, end;

        destination.getClass();

        start = ParcelWriter.beginObjectHeader(destination, 20293);
        ParcelWriter.writeParcelable(destination, 1, this.pendingIntent, flags);
        end = start;

        ParcelWriter.finishObjectHeader(destination, end);
    }

    public static final Parcelable.Creator<PendingIntentParcelable> CREATOR = new ParcelCreator(20);

}
