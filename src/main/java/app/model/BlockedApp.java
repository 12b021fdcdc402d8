/*
 * Read-only Gson mapping of one blocked entry: a display name and a package name, each null if its
 * key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class BlockedApp {
    @SerializedName("appName")
    String appName;
    @SerializedName("packageName")
    String packageName;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
