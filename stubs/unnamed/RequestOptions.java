// Stand-in for Play Services' ConnectionTelemetryConfiguration; DataCreator(2) reads the fields written here.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RequestOptions> CREATOR = new DataCreator(2);
    public final Options options;
    public final boolean firstEnabled;
    public final boolean secondEnabled;
    public final int[] firstKeys;
    public final int limit;
    public final int[] secondKeys;

    public RequestOptions(Options options, boolean firstEnabled, boolean secondEnabled, int[] firstKeys, int limit, int[] secondKeys) {
        this.options = options;
        this.firstEnabled = firstEnabled;
        this.secondEnabled = secondEnabled;
        this.firstKeys = firstKeys;
        this.limit = limit;
        this.secondKeys = secondKeys;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, options, flags);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(firstEnabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(secondEnabled ? 1 : 0);
        writeInts(parcel, 4, firstKeys);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(limit);
        writeInts(parcel, 6, secondKeys);
        ParcelWriter.finishHeader(parcel, start);
    }

    private static void writeInts(Parcel parcel, int id, int[] values) {
        if (values == null) return;
        int start = ParcelWriter.beginHeader(parcel, id);
        parcel.writeIntArray(values);
        ParcelWriter.finishHeader(parcel, start);
    }
}
