/*
 * Engine-neutral map operations the app calls, implemented on Google Maps and on osmdroid. Shapes
 * are addressed by caller-chosen integer ids and markers by group names.
 */
package app.map;

import android.content.Context;

import java.util.List;

import app.geo.LatLng;

public interface MapProvider {
    void setupMap();
    void applyMapStyle(Context context);
    void setLongClickListener(LongClickListener longClickListener);
    void setMarkerClickListener(MarkerClickListener listener);
    /**
     * Zoom is a map zoom level. Both implementations pass the duration to animation calls that
     * take milliseconds.
     */
    void moveCamera(double latitude, double longitude, float zoom, long duration);
    void setMapClickListener(MapClickListener listener);
    void addCircle(LatLng center, int radius, int strokeColor, int fillColor, int strokeWidth, int id);
    void addMarker(String group, MarkerInfo markerInfo);
    void removeCircle(int id);
    void addPolyline(List<LatLng> points, int strokeColor, int fillColor, int strokeWidth, int id);
    float getZoomLevel();
    void clearGroup(String group);
    void removePolyline(int id);
}
