/*
 * Reads this app's own package info from the package manager to build a display version string or
 * to return the integer version code. When the package lookup throws NameNotFoundException, it
 * falls back to an empty string or to 0.
 */
package helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ProfileInfoFormatter {
    private final Context context;

    public ProfileInfoFormatter(Context context) {
        this.context = context;
    }

    // version line: "نسخه 1.0"
    public String format() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return "نسخه " + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the Context passed in, not the one stored by the constructor.
     */
    public int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
