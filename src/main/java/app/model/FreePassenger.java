/*
 * Latitude and longitude pair read by Gson; StationStatus carries a list of these under
 * freePassengers.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class FreePassenger {
    @SerializedName("lat")
    double lat;
    @SerializedName("lng")
    double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
