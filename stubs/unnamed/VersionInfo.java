// Stand-in for a Play Services safe-parcelable of two ints and a string; DataCreator(1) reads the fields written here.
package unnamed;

import android.os.Parcel;

public class VersionInfo extends AbstractSafeParcelable {
    public final int number;
    public final int secondNumber;
    public final String text;

    public VersionInfo(int number, int secondNumber, String text) {
        this.number = number;
        this.secondNumber = secondNumber;
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(number);
        ParcelWriter.writeString(parcel, 3, text);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(secondNumber);
        ParcelWriter.finishHeader(parcel, start);
    }
}
