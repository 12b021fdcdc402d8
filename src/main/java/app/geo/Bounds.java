/*
 * Holds a start and an end point, both set to the same given coordinate.
 */
package app.geo;

public class Bounds {
    //Private Attributes
    private Point2D start;
    private Point2D end;

    public Bounds(double latitude, double longitude) {
        this.start = new Point2D(latitude, longitude);
        this.end = new Point2D(latitude, longitude);
    }
}
