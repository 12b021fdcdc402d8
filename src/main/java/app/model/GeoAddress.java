/*
 * Serializable point with address text, coordinates, a radius and a stCode. Gson fills it, or code
 * fills it through setters after the empty constructor, and StationStatus reads a list of them as
 * its polygon.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeoAddress implements Serializable {
    @SerializedName("address")
    private String address;
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    /**
     * radius alone has no setter, so an object built through the setters keeps radius at 0.
     */
    @SerializedName("radius")
    private int radius;
    @SerializedName("stCode")
    private int stCode;

    public GeoAddress() {

    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getRadius() {
        return radius;
    }

    public int getStCode() {
        return stCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setStCode(int stCode) {
        this.stCode = stCode;
    }
}
