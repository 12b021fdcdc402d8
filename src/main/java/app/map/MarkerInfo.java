/*
 * Holds the position, icon, rotation and flags of one marker, which the providers read when they
 * build the native marker. Latitude and longitude are fixed by the constructor.
 */
package app.map;

import android.graphics.drawable.Drawable;

public class MarkerInfo {
    private String title;
    private double latitude;
    private double longitude;
    private Drawable icon;
    private int zIndex;
    private boolean visible;
    private float rotation;

    public MarkerInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        // Starts false. OsmMapProvider forwards a click only when this is true, so a marker must
        // be set visible to report taps there.
        visible = false;
        rotation = 0;
    }
    public float getRotation() {
        return rotation;
    }

    public int getZIndex() {
        return zIndex;
    }

    public Drawable getIcon() {
        return icon;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
