package app.map;

/**
 * Single-method callback for a click on the map; it carries no position or other data.
 */
public interface MapClickListener {
    void onMapClick();
}
