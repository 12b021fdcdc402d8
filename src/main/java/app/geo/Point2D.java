/*
 * Stores a latitude/longitude pair plus X and Y offsets that start at zero.
 */
package app.geo;

public class Point2D {

    private double lat;
    private double lng;

    private double offsetX;
    private double offsetY;


    public Point2D(double latitude, double longitude) {
        //Private members
        this.offsetX = 0;
        this.offsetY = 0;
        this.lat = latitude;
        this.lng = longitude;
    }

}
