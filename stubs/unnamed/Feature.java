// Stand-in for Play Services' Feature: a named, versioned feature (safe-parcel fields 1 and 2).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class Feature extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Feature> CREATOR = new ParcelCreator(10);
    public final String name;
    public final int version;

    public Feature(String name, int version) {
        this.name = name;
        this.version = version;
    }

    /**
     * Omits field 3, the long version that Play Services' Feature also writes.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, name);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(version);
        ParcelWriter.finishHeader(parcel, start);
    }
}
