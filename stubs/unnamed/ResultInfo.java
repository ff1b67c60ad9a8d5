// Stand-in for Play Services' ConnectionInfo; DataCreator(0) reads the fields written here.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public class ResultInfo extends AbstractSafeParcelable {
    public Bundle extras;
    public Feature[] features;
    public int code;
    public RequestOptions options;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 1, extras);
        ParcelWriter.writeTypedArray(parcel, 2, features, flags);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(code);
        ParcelWriter.writeParcelable(parcel, 4, options, flags);
        ParcelWriter.finishHeader(parcel, start);
    }
}
