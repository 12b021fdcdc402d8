/*
 * Receives the coordinates of a long press on the map.
 */
package app.map;

public interface LongClickListener {
    void onLongClick(double latitude, double longitude);
}
