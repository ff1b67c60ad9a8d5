// Stand-in for Play Services' AbstractSafeParcelable: a Parcelable whose subclasses write framed fields with ParcelWriter.
package unnamed;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
