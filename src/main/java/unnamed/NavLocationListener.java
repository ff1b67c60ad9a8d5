/*
 * Feeds platform location fixes into the NavActivity's map view. It drops fixes while the
 * activity's running flag is set and fixes whose accuracy is worse than 80 meters.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import obnetia.girolegacy.NavActivity;

public final class NavLocationListener implements LocationListener {
    public final NavActivity activity;

    public NavLocationListener(NavActivity navActivity) {
        this.activity = navActivity;
    }

    @Override // android.location.LocationListener
    public final void onLocationChanged(Location location) {
        location.getClass();
        if (this.activity.running || location.getAccuracy() > 80.0f) {
            return;
        }
        NavigationView navigationView = this.activity.map;
        if (navigationView != null) {
            // A bearing is passed only when the fix has one and the speed exceeds 1.2 m/s; a fix
            // at 1.0 m/s passes null.
            navigationView.updateLocation(location.getLatitude(), location.getLongitude(), location.hasBearing() && location.getSpeed() > 1.2f ? Float.valueOf(location.getBearing()) : null);
        }
        else {
            // Reaching this branch with no map view ends in an exception instead of quietly
            // dropping the fix.
            ObjectsUtil.throwUninitialized("nav");
            throw null;
        }
    }

    @Override
    public final void onProviderDisabled(String str) {
        str.getClass();
    }

    @Override
    public final void onProviderEnabled(String str) {
        str.getClass();
    }

    @Override
    public final void onStatusChanged(String str, int i, Bundle bundle) {}
}
