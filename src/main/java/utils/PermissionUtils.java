/*
 * Checks and requests location access, unrestricted background running and drawing over other
 * apps. Each open or request method starts a system screen or dialog whose result returns to the
 * given activity under one of the request codes, so that activity's result callbacks must tell
 * them apart.
 */
package utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    // SplashActivity checks again when these come back
    private static final int REQUEST_OVERLAY = 9235;
    /**
     * The three codes must stay distinct from each other and from any other codes the activity
     * uses.
     */
    private static final int REQUEST_BACKGROUND = 9153;
    private static final int REQUEST_LOCATION = 6415;

    public static boolean hasLocationPermission(Activity activity) {
        // Both must be granted; coarse alone returns false here, although
        // NetworkUtils.requestLocation proceeds with either.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // battery optimisation is off for the app
    public static boolean isBackgroundRunAllowed(Activity activity) {
        // Battery optimisation and the overlay permission start at API 23; below that, both checks
        // return true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
    }

    public static boolean canDrawOverlays(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        return Settings.canDrawOverlays(activity);
    }

    public static void openOverlaySettings(Activity activity) {
        // The package URI opens this app's own entry instead of the full list.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_OVERLAY);
    }

    public static void openBackgroundSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_BACKGROUND);
    }

    public static void requestLocationPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
    }
}
