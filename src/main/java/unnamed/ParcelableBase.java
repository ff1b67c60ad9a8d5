/*
 * A parcelable with no fields. writeToParcel writes only an empty enclosing header, and a
 * ParcelCreator built with 24 serves as its CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBase extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableBase> CREATOR = new ParcelCreator(24);

    @Override  // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        int header = ParcelWriter.beginHeader(out, 0x4F45);
        ParcelWriter.finishHeader(out, header);
    }
}
