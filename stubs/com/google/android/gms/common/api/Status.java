// Stand-in for Play Services' Status: a status code, its message and the PendingIntent that resolves it.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import unnamed.ApiResult;

public class Status extends ApiResult {
    public static final Status RESULT_INTERRUPTED = new Status(14, null, null, null);
    public static final Status RESULT_TIMEOUT = new Status(15, null, null, null);
    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent resolution;

    // The fourth argument is the library's ConnectionResult; nothing here reads it.
    public Status(int code, String message, PendingIntent resolution, Object connectionResult) {
        this.statusCode = code;
        this.statusMessage = message;
        this.resolution = resolution;
    }
}
