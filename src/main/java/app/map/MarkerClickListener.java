/*
 * Tap callback. The marker is typed Object because each provider passes its own marker class,
 * either a Google Maps Marker or an osmdroid Marker.
 */
package app.map;

public interface MarkerClickListener {
    void onMarkerClick(Object marker, MarkerInfo info, String group);
}
