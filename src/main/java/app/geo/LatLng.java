/*
 * Holds an immutable, serializable latitude/longitude pair. Equality allows a tolerance, while
 * hashCode uses the exact bits of both values.
 */
package app.geo;

import java.io.Serializable;

public class LatLng implements Serializable{
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean equals(Object o) {
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng ll = (LatLng)o;
        // Both axes must differ by at most 0.001 degrees; for example (35.7000, 51.4) equals
        // (35.7009, 51.4), since the gap is 0.0009.
        return Math.abs(ll.getLatitude() - latitude) <= 1e-3 && Math.abs(ll.getLongitude() - longitude) <= 1e-3;
    }

    @Override
    public int hashCode() {
        long result;
        // Folds each double's 64 bits into 32 by XORing the high half into the low half, starting
        // from 37 * 5 = 185 and multiplying by 37 before adding the longitude part.
        result = 37 * 5 + (int)((result = Double.doubleToLongBits(latitude)) ^ (result >>> 32));
        return (int) (37 * result + (int)((result = Double.doubleToLongBits(longitude)) ^ (result >>> 32)));
    }

    @Override
    public String toString() {
        return "(" + latitude + ", " +longitude + ")";
    }
}
