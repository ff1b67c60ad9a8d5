// Stand-in for Play Services' Status under the app's short names: b code, c message, d resolution, g interrupted, i timeout.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import unnamed.ApiResult;

public class Status extends ApiResult {
    public static final Status g = new Status(14, null, null, null);
    public static final Status i = new Status(15, null, null, null);
    public final int b;
    public final String c;
    public final PendingIntent d;

    // The fourth argument is the library's ConnectionResult; nothing here reads it.
    public Status(int code, String message, PendingIntent resolution, Object connectionResult) {
        this.b = code;
        this.c = message;
        this.d = resolution;
    }
}
