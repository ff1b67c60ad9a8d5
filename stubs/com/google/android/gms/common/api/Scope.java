// Stand-in for Play Services' Scope: the scope URI, written as safe-parcel field 1.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;
import unnamed.ParcelWriter;
import unnamed.AbstractSafeParcelable;

public class Scope extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Scope> CREATOR = new ParcelCreator(9);
    public final String scopeUri;

    public Scope(String uri) {
        // Play Services' Scope rejects a null or empty URI; this stub stores any value.
        this.scopeUri = uri;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, scopeUri);
        ParcelWriter.finishHeader(parcel, start);
    }
}
