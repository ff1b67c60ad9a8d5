/*
 * Prepares an Intent to carry a copy of a ResultReceiver, a type string and a fixed request code,
 * and exposes a fixed set of allowed codes.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.ResultReceiver;

import java.util.LinkedHashSet;

public abstract class IntentResultHelper {
    public static final int FLAG_NONE = 0;
    public static final LinkedHashSet ALLOWED_CODES;
    public static final int REQUEST_CODE = 1;
    static {
        // ALLOWED_CODES holds exactly 7 and 20, in that insertion order.
        Integer[] integers = new Integer[]{7, 20};

        LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionFactory.capacityFor(2));
        for (int i = 0; i < 2; i++) {
            linkedHashSet.add(integers[i]);
        }
        ALLOWED_CODES = linkedHashSet;
    }

    public static void attachReceiver(ResultReceiver resultReceiver, Intent destinationIntent, String type) {
            Parcel parcel;

            parcel = Parcel.obtain();

            // The receiver is written to a Parcel, the parcel is rewound, and the receiver is read
            // back through CREATOR. This yields a plain ResultReceiver rebuilt from the parcel
            // rather than the caller's subclass. The parcel is recycled once the copy exists.
            resultReceiver.writeToParcel(parcel, IntentResultHelper.FLAG_NONE);
            parcel.setDataPosition(0);

            ResultReceiver newParcel = ResultReceiver.CREATOR.createFromParcel(parcel);
            parcel.recycle();

            destinationIntent.putExtra("TYPE", type);
            destinationIntent.putExtra("ACTIVITY_REQUEST_CODE", REQUEST_CODE);
            destinationIntent.putExtra("RESULT_RECEIVER", newParcel);
            // setFlags replaces any flags the intent already had, leaving only no-animation.
            destinationIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }
}
