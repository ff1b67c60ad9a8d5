/*
 * Reads and writes a field-tagged parcel layout for several small value types. One creator class
 * serves five types, and the type number given to the constructor picks which one createFromParcel
 * builds and which array newArray returns: 0 ResultInfo, 1 VersionInfo, 2 RequestOptions, 3
 * ClientParams, and any other value StatusCode. Types 0 to 3 take an end offset from
 * ObjectsUtil.readHeader, read one int header per field until that offset, choose the field by its
 * id and skip ids they do not know. writeParcelData is the writing side for ClientParams and emits
 * the same field ids that type 3 reads.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class DataCreator implements Parcelable.Creator {
    public final int type;

    public DataCreator(int type) {
        this.type = type;
    }

    /**
     * Writes a ClientParams as one enclosing object. The position returned by beginHeader is
     * passed to finishHeader after the last field, so every field must be written between those
     * two calls. Int and boolean fields get an explicit header with size 4 followed by the raw
     * int. Strings, arrays, the bundle and the account go through ParcelWriter helpers, which take
     * the field id themselves.
     */
    public static void writeParcelData(ClientParams params, Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Field 1 with size 4, meaning a single int follows.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(params.typeVersion);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(params.minVersion);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(params.maxVersion);
        ParcelWriter.writeString(parcel, 4, params.packageName);
        IBinder binder = params.binder;
        // With a null binder no field 5 is written at all, so the reader in createFromParcel keeps
        // its default of null.
        if(binder != null) {
            // The binder gets its own opened-and-closed header, like the enclosing object, instead
            // of a fixed size of 4.
            int binderHeader = ParcelWriter.beginHeader(parcel, 5);
            parcel.writeStrongBinder(binder);
            ParcelWriter.finishHeader(parcel, binderHeader);
        }

        ParcelWriter.writeTypedArray(parcel, 6, params.scopes, flags);
        ParcelWriter.writeBundle(parcel, 7, params.extras);
        ParcelWriter.writeParcelable(parcel, 8, params.account, flags);
        // Field id 9 is never written here, and the type 3 reader has no case for it either.
        ParcelWriter.writeTypedArray(parcel, 10, params.features, flags);
        ParcelWriter.writeTypedArray(parcel, 11, params.extraFeatures, flags);
        ParcelWriter.writeHeader(parcel, 12, 4);
        // Booleans are written as the int 1 or 0 under a 4-byte header; readBoolean turns them
        // back into booleans in type 3.
        int useAuth = params.useAuth ? 1 : 0;
        parcel.writeInt(useAuth);
        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(params.sessionId);
        ParcelWriter.writeHeader(parcel, 14, 4);
        int useSecure = params.useSecure ? 1 : 0;
        parcel.writeInt(useSecure);
        ParcelWriter.writeString(parcel, 15, params.attributionTag);
        ParcelWriter.finishHeader(parcel, header);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // number and bundle are declared outside the switch. number holds the int code in type 0
        // and the first int in type 1.
        int number = 0;
        Bundle bundle = null;
        switch(this.type) {
            case 0: {
                // end is the offset where this object's fields stop. The loop reads headers until
                // the data position reaches it.
                int end = ObjectsUtil.readHeader(parcel);
                Feature[] features = null;
                RequestOptions options = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps only the low 16 bits of the header as the field id. For
                    // example, a header of 0x00040003 gives field id 3.
                    switch(((char)header)) {
                        case 1: {
                            bundle = ObjectsUtil.readBundle(parcel, header);
                            break;
                        }
                        case 2: {
                            features = (Feature[])ObjectsUtil.readTypedArray(parcel, header, Feature.CREATOR);
                            break;
                        }
                        case 3: {
                            number = ObjectsUtil.readInt(parcel, header);
                            break;
                        }
                        case 4: {
                            options = (RequestOptions)ObjectsUtil.readParcelable(parcel, header, RequestOptions.CREATOR);
                            break;
                        }
                        // Unknown ids are skipped, not rejected, so a parcel that carries extra
                        // fields still reads. Only the known fields are filled.
                        default: {
                            ObjectsUtil.skipUnknownField(parcel, header);
                        }
                    }
                }

                ObjectsUtil.checkEnd(parcel, end);
                // Fields missing from the parcel keep their defaults: a null bundle, null features
                // and options, and a code of 0.
                ResultInfo info = new ResultInfo();
                info.extras = bundle;
                info.features = features;
                info.code = number;
                info.options = options;
                return info;
            }
            case 1: {
                int end = ObjectsUtil.readHeader(parcel);
                String text = null;
                int secondNumber = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch(((char)header)) {
                        // Type 1 has no case for field id 1, so a field with that id goes to the
                        // skip branch.
                        case 2: {
                            number = ObjectsUtil.readInt(parcel, header);
                            break;
                        }
                        case 3: {
                            text = ObjectsUtil.readString(parcel, header);
                            break;
                        }
                        case 4: {
                            secondNumber = ObjectsUtil.readInt(parcel, header);
                            break;
                        }
                        default: {
                            ObjectsUtil.skipUnknownField(parcel, header);
                        }
                    }
                }

                ObjectsUtil.checkEnd(parcel, end);
                // The constructor takes field 2 and field 4 as its two ints and field 3 as its
                // text. The arguments are not in field-id order.
                return new VersionInfo(number, secondNumber, text);
            }
            case 2: {
                int end = ObjectsUtil.readHeader(parcel);
                boolean firstEnabled = false;
                boolean secondEnabled = false;
                int limit = 0;
                Options options = null;
                int[] firstKeys = null;
                int[] secondKeys = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch(((char)header)) {
                        case 1: {
                            options = (Options)ObjectsUtil.readParcelable(parcel, header, Options.CREATOR);
                            break;
                        }
                        case 2: {
                            firstEnabled = ObjectsUtil.readBoolean(parcel, header);
                            break;
                        }
                        case 3: {
                            secondEnabled = ObjectsUtil.readBoolean(parcel, header);
                            break;
                        }
                        case 4: {
                            // Int arrays are read in place. readSize gives the field's byte
                            // length, and createIntArray reads the array. The position is then set
                            // to the field's start plus that size, so the next header is read from
                            // the end of the field no matter how much createIntArray used.
                            int size = ObjectsUtil.readSize(parcel, header);
                            int position = parcel.dataPosition();
                            // A zero-size field carries no array, so the key array stays null and
                            // no bytes are read.
                            if(size == 0) {
                                firstKeys = null;
                                break;
                            }
                            firstKeys = parcel.createIntArray();
                            parcel.setDataPosition(position + size);
                            break;
                        }
                        case 5: {
                            limit = ObjectsUtil.readInt(parcel, header);
                            break;
                        }
                        case 6: {
                            int size = ObjectsUtil.readSize(parcel, header);
                            int position = parcel.dataPosition();
                            if(size == 0) {
                                secondKeys = null;
                                break;
                            }
                            secondKeys = parcel.createIntArray();
                            parcel.setDataPosition(position + size);
                            break;
                        }
                        default: {
                            ObjectsUtil.skipUnknownField(parcel, header);
                        }
                    }
                }

                ObjectsUtil.checkEnd(parcel, end);
                // The argument order differs from the field ids: options (1), the two flags (2 and
                // 3), firstKeys (4), limit (5), then secondKeys (6).
                return new RequestOptions(options, firstEnabled, secondEnabled, firstKeys, limit, secondKeys);
            }
            case 3: {
                int end = ObjectsUtil.readHeader(parcel);
                // Defaults for fields missing from the parcel: an empty Bundle for extras, the
                // shared default scope and feature arrays, and zero, false or null for the rest.
                Bundle extras = new Bundle();
                Scope[] scopes = ClientParams.DEFAULT_SCOPES;
                Feature[] features = ClientParams.DEFAULT_FEATURES;
                // extraFeatures starts as the same default array as features. Each one is replaced
                // only when its own field, 10 or 11, is present.
                Feature[] extraFeatures = features;
                int typeVersion = 0;
                int minVersion = 0;
                int maxVersion = 0;
                boolean useAuth = false;
                int sessionId = 0;
                boolean useSecure = false;
                String packageName = null;
                IBinder binder = null;
                Account account = null;
                String attributionTag = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch(((char)header)) {
                        case 1: {
                            typeVersion = ObjectsUtil.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            minVersion = ObjectsUtil.readInt(parcel, header);
                            break;
                        }
                        case 3: {
                            maxVersion = ObjectsUtil.readInt(parcel, header);
                            break;
                        }
                        case 4: {
                            packageName = ObjectsUtil.readString(parcel, header);
                            break;
                        }
                        case 5: {
                            // The binder uses the same size-then-seek pattern as the int arrays:
                            // readStrongBinder reads it, then the position jumps to the field's
                            // start plus its size. A zero size keeps the binder null.
                            int size = ObjectsUtil.readSize(parcel, header);
                            int position = parcel.dataPosition();
                            if(size == 0) {
                                binder = null;
                                break;
                            }
                            binder = parcel.readStrongBinder();
                            parcel.setDataPosition(position + size);
                            break;
                        }
                        case 6: {
                            scopes = (Scope[])ObjectsUtil.readTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        }
                        case 7: {
                            extras = ObjectsUtil.readBundle(parcel, header);
                            break;
                        }
                        case 8: {
                            account = (Account)ObjectsUtil.readParcelable(parcel, header, Account.CREATOR);
                            break;
                        }
                        case 10: {
                            features = (Feature[])ObjectsUtil.readTypedArray(parcel, header, Feature.CREATOR);
                            break;
                        }
                        case 11: {
                            extraFeatures = (Feature[])ObjectsUtil.readTypedArray(parcel, header, Feature.CREATOR);
                            break;
                        }
                        case 12: {
                            useAuth = ObjectsUtil.readBoolean(parcel, header);
                            break;
                        }
                        case 13: {
                            sessionId = ObjectsUtil.readInt(parcel, header);
                            break;
                        }
                        case 14: {
                            useSecure = ObjectsUtil.readBoolean(parcel, header);
                            break;
                        }
                        case 15: {
                            attributionTag = ObjectsUtil.readString(parcel, header);
                            break;
                        }
                        default: {
                            ObjectsUtil.skipUnknownField(parcel, header);
                        }
                    }
                }

                ObjectsUtil.checkEnd(parcel, end);
                // Reads exactly the field ids that writeParcelData emits, so a ClientParams
                // written there is rebuilt field for field here. A field with id 9 has no case and
                // would be skipped.
                return new ClientParams(typeVersion, minVersion, maxVersion, packageName, binder, scopes, extras, account, features, extraFeatures, useAuth, sessionId, useSecure, attributionTag);
            }
            default: {
                // Any type other than 0 to 3 reads no header. The parcel holds one bare int, which
                // StatusCode.fromInt maps to a value.
                int code = parcel.readInt();
                try {
                    return StatusCode.fromInt(code);
                }
                catch(UnsupportedCodeException e) {
                    // The checked UnsupportedCodeException is wrapped in IllegalArgumentException,
                    // because createFromParcel declares no checked exceptions.
                    throw new IllegalArgumentException(e);
                }
            }
        }
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        // Must use the same type mapping as createFromParcel, so that an array fits the objects
        // built for the same type.
        switch(this.type) {
            case 0: {
                return new ResultInfo[size];
            }
            case 1: {
                return new VersionInfo[size];
            }
            case 2: {
                return new RequestOptions[size];
            }
            case 3: {
                return new ClientParams[size];
            }
            default: {
                return new StatusCode[size];
            }
        }
    }
}
