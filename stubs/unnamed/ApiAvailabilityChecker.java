// Stand-in for Play Services' GoogleApiAvailability: checks the Play services package, and offers the fix as an intent or a notification.
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class ApiAvailabilityChecker {
    static final String GMS = "com.google.android.gms";

    // ConnectionResult codes: 0 success, 1 missing, 2 update required, 3 disabled.
    public int checkAvailability(Context context, int minVersion) {
        // Checks only that the package is present, enabled and new enough. Play Services also
        // verifies the package signature and can return further codes such as 9.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(GMS, 0);
            if (!info.applicationInfo.enabled) return 3;
            return info.versionCode < minVersion ? 2 : 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    // Missing or old: the store page; disabled: the app's settings; other codes have no fix.
    public Intent getErrorResolutionIntent(int code, Context context, String tracking) {
        if (code == 1 || code == 2) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GMS + "&pcampaignid=gcore_" + tracking))
                    .setPackage("com.android.vending");
        }
        return code == 3 ? new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", GMS, null)) : null;
    }

    public void showErrorNotification(Context context, int code, PendingIntent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // These titles are fixed Italian strings, whereas the library builds localized text from
        // its resources.
        String action = code == 1 ? "Installa" : code == 3 ? "Attiva" : "Aggiorna";
        Notification.Builder builder = new Notification.Builder(context).setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle(action + " Google Play services").setContentIntent(intent).setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(GMS, "Google Play services", NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(GMS);
        }
        manager.notify(39789, builder.build());
    }
}
