/*
 * Single package name read by Gson, with a getter and no setter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class InstalledApp {
    @SerializedName("packageName")
    String packageName;

    public String getPackageName() {
        return packageName;
    }
}
