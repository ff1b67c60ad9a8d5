/*
 * Parcelable with no fields: writeToParcel writes an object header and finishes it at the same
 * start position, so nothing else goes into the parcel. CREATOR is a ParcelCreator built with 22.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyParcelable extends AbstractSafeParcelable {

    public EmptyParcelable() { super(); }

    @Override
    public final void writeToParcel(Parcel destination, int flags) {

        int start, end;

        destination.getClass();

        start = ParcelWriter.beginObjectHeader(destination, 20293);
        end = start;
        ParcelWriter.finishObjectHeader(destination, end);
    }

    public static final Parcelable.Creator<EmptyParcelable> CREATOR = new ParcelCreator(22);
}
