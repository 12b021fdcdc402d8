/*
 * Gson target for one station status reply: online and lock state as ints, status text, nearby
 * free passengers and a polygon of GeoAddress points. Getters return the fields directly, so the
 * two lists come back as the same ArrayList objects and are null when their keys are absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StationStatus {

    @SerializedName("stationCode")
    int stationCode;
    /**
     * isOnline, manualStRegister and lockStatus are ints, so any numeric code from the server
     * passes through unchanged. Keys manualStRegister and statusStr land in renamed fields.
     */
    @SerializedName("isOnline")
    int online;
    @SerializedName("statusStr")
    String statusText;
    @SerializedName("periodNewTripAlarm")
    int periodNewTripAlarm;
    @SerializedName("driverInStation")
    String driverInStation;
    @SerializedName("manualStRegister")
    int manualRegister;
    @SerializedName("lockStatus")
    int lockStatus;
    @SerializedName("lockDescription")
    String lockDescription;
    @SerializedName("freePassengers")
    ArrayList<FreePassenger> freePassengers;
    @SerializedName("socketStatus")
    int socketStatus;
    @SerializedName("activeTripCode")
    int activeTripCode;
    /**
     * Polygon points reuse GeoAddress, so each vertex also carries address, radius and stCode
     * fields, which stay at their defaults when the JSON omits them.
     */
    @SerializedName("polygon")
    ArrayList<GeoAddress> polygon;

    public int getActiveTripCode() {
        return activeTripCode;
    }

    public String getDriverInStation() {
        return driverInStation;
    }

    public ArrayList<FreePassenger> getFreePassengers() {
        return freePassengers;
    }

    public int getOnline() {
        return online;
    }

    public String getLockDescription() {
        return lockDescription;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public int getManualRegister() {
        return manualRegister;
    }

    public int getPeriodNewTripAlarm() {
        return periodNewTripAlarm;
    }

    public ArrayList<GeoAddress> getPolygon() {
        return polygon;
    }

    public int getSocketStatus() {
        return socketStatus;
    }

    public int getStationCode() {
        return stationCode;
    }

    public String getStatusText() {
        return statusText;
    }

}
