/*
 * Immutable account record that is written into a Parcel as numbered fields and compared by value.
 * Construction passes accountName through ParcelWriter.checkNotNull. Both equals and hashCode
 * leave out familyName, so two records that differ only in familyName count as equal and hash
 * alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class AuthAccountInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AuthAccountInfo> CREATOR = new ParcelCreator(8);
    public final String accountName;
    public final String givenName;
    public final String familyName;
    public final String idToken;
    public final boolean autoSignIn;
    public final int version;

    public AuthAccountInfo(String accountName, String givenName, String familyName, String idToken, boolean autoSignIn, int version) {
        ParcelWriter.checkNotNull(accountName);
        this.accountName = accountName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.idToken = idToken;
        this.autoSignIn = autoSignIn;
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AuthAccountInfo)) {
            return false;
        }
        AuthAccountInfo authAccountInfo = (AuthAccountInfo) obj;
        return ObjectsUtil.equal(this.accountName, authAccountInfo.accountName) && ObjectsUtil.equal(this.idToken, authAccountInfo.idToken) && ObjectsUtil.equal(this.givenName, authAccountInfo.givenName) && ObjectsUtil.equal(Boolean.valueOf(this.autoSignIn), Boolean.valueOf(authAccountInfo.autoSignIn)) && this.version == authAccountInfo.version;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.accountName, this.givenName, this.idToken, Boolean.valueOf(this.autoSignIn), Integer.valueOf(this.version)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginHeader returns a position that endHeader needs to close the block, so every field
        // write must fall between these two calls.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.accountName);
        ParcelWriter.writeString(parcel, 2, this.givenName);
        ParcelWriter.writeString(parcel, 3, this.familyName);
        ParcelWriter.writeString(parcel, 4, this.idToken);
        // Primitive fields get an explicit field header before the raw int, and autoSignIn goes
        // out as 1 or 0.
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.autoSignIn ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 6, 4);
        parcel.writeInt(this.version);
        ParcelWriter.endHeader(parcel, beginHeader);
    }
}
