// Stand-in for Play Services' safe-parcel creators, merged by kind: reads back the framed fields that
// writeToParcel wrote. 8 AuthAccountInfo, 9 Scope, 10 Feature, 11 Options, 20 PendingIntentParcelable,
// 22 EmptyParcelable, 24 ParcelableBase, 26 ListParcelable.
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The type of each field id: S string, I int, P PendingIntent, L list; other ids are skipped.
        String types = kind == 8 ? "-SSSSII" : kind == 9 ? "-S" : kind == 10 ? "-SI" : kind == 20 ? "-P" : kind == 26 ? "-IL" : "-";
        Object[] v = new Object[types.length()];
        int end = ObjectsUtil.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = (char) header;
            char type = id < types.length() ? types.charAt(id) : '-';
            if (type == 'S') {
                v[id] = ObjectsUtil.readString(parcel, header);
            } else if (type == 'I') {
                v[id] = ObjectsUtil.readInt(parcel, header);
            } else if (type == 'P') {
                v[id] = ObjectsUtil.readParcelable(parcel, header, PendingIntent.CREATOR);
            } else if (type == 'L') {
                int size = ObjectsUtil.readSize(parcel, header);
                int start = parcel.dataPosition();
                ArrayList list = new ArrayList();
                for (int i = parcel.readInt(); i > 0; i--) list.add(parcel.readParcelable(ParcelCreator.class.getClassLoader()));
                parcel.setDataPosition(start + size);
                v[id] = list;
            } else {
                ObjectsUtil.skipUnknownField(parcel, header);
            }
        }
        ObjectsUtil.checkEnd(parcel, end);
        switch (kind) {
            case 8: return new AuthAccountInfo((String) v[1], (String) v[2], (String) v[3], (String) v[4], number(v[5]) != 0, number(v[6]));
            case 9: return new Scope((String) v[1]);
            // Field 3 is skipped, so only the name and the int version come through, whereas the
            // library's Feature creator also reads a long version from field 3.
            case 10: return new Feature((String) v[1], number(v[2]));
            // Every field of kind 11 is skipped and an empty Options comes back, whereas the
            // library's RootTelemetryConfiguration creator reads its fields.
            case 11: return new Options();
            case 20: return new PendingIntentParcelable((PendingIntent) v[1]);
            case 22: return new EmptyParcelable();
            case 24: return new ParcelableBase();
            default: return new ListParcelable(number(v[1]), (ArrayList) v[2]);
        }
    }

    // An int field that never arrived is 0.
    private static int number(Object value) {
        return value == null ? 0 : (Integer) value;
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 8: return new AuthAccountInfo[size];
            case 9: return new Scope[size];
            case 10: return new Feature[size];
            case 11: return new Options[size];
            case 20: return new PendingIntentParcelable[size];
            case 22: return new EmptyParcelable[size];
            case 24: return new ParcelableBase[size];
            default: return new ListParcelable[size];
        }
    }
}
