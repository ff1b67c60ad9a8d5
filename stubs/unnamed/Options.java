// Stand-in for Play Services' RootTelemetryConfiguration: a safe-parcelable with no fields used here.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class Options extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Options> CREATOR = new ParcelCreator(11);

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishHeader(parcel, ParcelWriter.beginHeader(parcel, 20293));
    }
}
