/*
 * Parcelable that carries an int code and a list, written as field 1 and field 2 of one object;
 * CREATOR is a ParcelCreator built with 26.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ListParcelable extends AbstractSafeParcelable {

    public final int code;
    public List items;

    public ListParcelable(int code, List items) { this.code = code; this.items = items; }

    @Override
    public final void writeToParcel(Parcel destination, int flags) {

        int start = ParcelWriter.beginObjectHeader(destination, 20293);
        // The int is written directly after its field header, so these two calls must stay
        // together and in this order.
        ParcelWriter.writeFieldHeader(destination, 1, 4);
        destination.writeInt(this.code);
        int end = start;
        ParcelWriter.writeTypedList(destination, 2, this.items);

        ParcelWriter.finishObjectHeader(destination, end);
    }

    public static final Parcelable.Creator<ListParcelable> CREATOR = new ParcelCreator(26);
}
