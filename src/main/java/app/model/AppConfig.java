/*
 * Gson target for the app-wide settings reply: maintenance and update state, assorted links and
 * texts, map choices, a blocked-app list and server addresses. Values leave only through getters,
 * and nothing in this class writes them after deserialization. A key missing from the JSON leaves
 * its field at 0, false or null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfig {

    /**
     * Maintenance, forced update and update-available are ints rather than booleans, so the JSON
     * must send numbers for them, and any int value passes through unchanged.
     */
    @SerializedName("isMntc")
    int maintenance;
    @SerializedName("mntcMsg")
    String maintenanceMessage;
    @SerializedName("isForceUpdate")
    int forceUpdate;
    @SerializedName("isUpdateAvailable")
    int updateAvailable;
    @SerializedName("updateUrl")
    String updateUrl;
    @SerializedName("rulesUrl")
    String rulesUrl;
    @SerializedName("privacyPolicyUrl")
    String privacyPolicyUrl;
    @SerializedName("webSiteUrl")
    String webSiteUrl;
    /**
     * These flags are real booleans, so JSON true or false is expected here, unlike the int flags
     * above.
     */
    @SerializedName("changeAlarmEnable")
    boolean changeAlarmEnable;
    @SerializedName("newChangeContent")
    String newChangeContent;
    @SerializedName("supportNumber")
    String supportNumber;
    /**
     * getBlockedApps hands back this list itself. It is null when the key is absent, and changes
     * made through it alter this object.
     */
    @SerializedName("blockedApps")
    List<BlockedApp> blockedApps;
    @SerializedName("mapType")
    String mapType;
    @SerializedName("mapTypeForce")
    boolean mapTypeForce;
    @SerializedName("osmTileSource")
    String osmTileSource;
    @SerializedName("shareText")
    String shareText;
    @SerializedName("aboutText")
    String aboutText;
    /**
     * serverAddressChanged arrives as a separate boolean; the class does not compare serverAddress
     * or socketAddress with anything and only stores what the reply says.
     */
    @SerializedName("serverAddressChanged")
    boolean serverAddressChanged;
    @SerializedName("serverAddress")
    String serverAddress;
    @SerializedName("socketAddress")
    String socketAddress;

    public List<BlockedApp> getBlockedApps() {
        return blockedApps;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public int getMaintenance() {
        return maintenance;
    }

    public int getUpdateAvailable() {
        return updateAvailable;
    }

    public String getMapType() {
        return mapType;
    }

    public String getMaintenanceMessage() {
        return maintenanceMessage;
    }

    public String getNewChangeContent() {
        return newChangeContent;
    }

    public String getOsmTileSource() {
        return osmTileSource;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getRulesUrl() {
        return rulesUrl;
    }

    public String getSupportNumber() {
        return supportNumber;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getWebSiteUrl() {
        return webSiteUrl;
    }

    public boolean isChangeAlarmEnable() {
        return changeAlarmEnable;
    }

    public boolean isMapTypeForce() {
        return mapTypeForce;
    }

    public String getShareText() {
        return shareText;
    }

    public String getAboutText() {
        return aboutText;
    }

    public boolean isServerAddressChanged() {
        return serverAddressChanged;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getSocketAddress() {
        return socketAddress;
    }
}
