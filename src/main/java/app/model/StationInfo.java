/*
 * Read-only station record from Gson: code, name, coordinates, driver figures and a last-week
 * time. Several fields are renamed, so JSON keys differ from getter names.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class StationInfo {
    @SerializedName("stCode")
    private int stationCode;
    @SerializedName("stName")
    private String stationName;
    @SerializedName("lat")
    private double latitude;
    @SerializedName("lng")
    private double longitude;
    /**
     * These are two separate counts. Key drCount fills driverTotal, while key driverCount fills
     * driverCount; both are plain ints, and nothing here relates them.
     */
    @SerializedName("drCount")
    private int driverTotal;
    @SerializedName("driverCount")
    private int driverCount;
    @SerializedName("lwTime")
    private int lastWeekTime;
    /**
     * drCodeList is a single String rather than a parsed list, and no splitting happens in this
     * class.
     */
    @SerializedName("drCodeList")
    private String driverCodeList;

    public StationInfo() {

    }

    public String getDriverCodeList() {
        return driverCodeList;
    }

    public int getDriverTotal() {
        return driverTotal;
    }

    public int getDriverCount() {
        return driverCount;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLastWeekTime() {
        return lastWeekTime;
    }

    public int getStationCode() {
        return stationCode;
    }

    public String getStationName() {
        return stationName;
    }
}
