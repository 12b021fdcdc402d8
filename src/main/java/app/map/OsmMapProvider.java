/*
 * Renders markers and shapes as osmdroid overlays on a MapView and forwards touches to the app's
 * callbacks. setupMap must run first: it installs a tile source built from a stored base URL, and
 * it is the only place mapController is assigned, which moveCamera needs. Each added marker,
 * polygon or circle is appended to the view's overlay list and followed by invalidate so the view
 * redraws. Markers are tracked per group and shapes by integer id, so they can be taken off the
 * overlay list later; circles are approximated as polygons.
 */
package app.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import ir.welvotia.taxi.controller.MyApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.geo.LatLng;

import org.osmdroid.api.IMapController;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.TilesOverlay;

public class OsmMapProvider implements MapProvider {
    private MapView mapView;
    private Map<String, List<Marker>> markersByGroup;
    /**
     * Each marker's click handler reads this at tap time, so it can be set before or after markers
     * are added. While it is null, taps are not reported.
     */
    private MarkerClickListener markerClickListener;
    private Map<Integer, Polygon> polylines;
    private Map<Integer, Polygon> circles;
    /**
     * Null until setupMap runs; calling moveCamera before that throws a NullPointerException.
     */
    private IMapController mapController;

    public OsmMapProvider(MapView mapView) {
        this.mapView = mapView;
        markersByGroup = new HashMap<>();
        polylines = new HashMap<>();
        circles = new HashMap<>();
    }

    private Marker createMarker(MarkerInfo markerInfo, String group) {
        Marker marker = new Marker(mapView);
        marker.setRotation(markerInfo.getRotation());
        marker.setPosition(new GeoPoint(markerInfo.getLatitude(), markerInfo.getLongitude()));
        marker.setIcon(markerInfo.getIcon());
        // Each handler captures its own MarkerInfo and group, so no latitude lookup table is
        // needed.
        marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker clickedMarker, MapView mapView) {
                // A hidden marker returns false, so the tap falls through to overlays beneath it.
                // A visible marker returns true and consumes the tap even when no listener is set.
                if (markerInfo.isVisible()) {
                    if (markerClickListener != null) {
                        markerClickListener.onMarkerClick(clickedMarker, markerInfo, group);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        return marker;
    }

    @Override
    public void clearGroup(String key) {
        if (markersByGroup.containsKey(key)) {
            for (Marker marker : markersByGroup.get(key)) {
                // This only takes the marker off the overlay list; the invalidate call below makes
                // the change visible.
                mapView.getOverlays().remove(marker);
            }
            mapView.invalidate();
            // The emptied list stays under the key and is reused by the next addMarker for this
            // group.
            markersByGroup.get(key).clear();
        }

    }




    @Override
    public void addPolyline(List<LatLng> points, int strokeColor, int fillColor, int strokeWidth, int id) {
        ArrayList<GeoPoint> geoPoints = new ArrayList<>();
        for (LatLng p : points) {
            geoPoints.add(new GeoPoint(p.getLatitude(), p.getLongitude()));
        }
        // A closed, filled Polygon overlay is drawn from the points.
        Polygon polyline = new Polygon();
        polyline.setPoints(geoPoints);
        // Returning false leaves the tap unconsumed. Because a listener is set, the polygon's
        // default info window is not shown.
        Polygon.OnClickListener listener = new Polygon.OnClickListener() {
            @Override
            public boolean onClick(Polygon polyline, MapView mapView, GeoPoint eventPos) {

                return false;
            }
        };
        polyline.getFillPaint().setColor(fillColor);
        polyline.getOutlinePaint().setColor(strokeColor);
        polyline.getOutlinePaint().setStrokeWidth(strokeWidth);

        polyline.setOnClickListener(listener);
        mapView.getOverlays().add(polyline);
        // An id already present is overwritten here, so removePolyline then reaches only the
        // newest polygon stored for it.
        this.polylines.put(id, polyline);
        mapView.invalidate();
    }

    @Override
    public void removeCircle(int circleId) {
        try {
            if (circles.containsKey(circleId)) {
                mapView.getOverlays().remove(circles.get(circleId));
                // The entry is dropped, so a repeated removeCircle for the same id does nothing.
                circles.remove(circleId);
                mapView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addMarker(String group, MarkerInfo markerInfo) {
        Marker marker = createMarker(markerInfo, group);
        // Added after earlier overlays, so it draws above them and receives taps first.
        mapView.getOverlays().add(marker);
        if (!markersByGroup.containsKey(group)) {
            markersByGroup.put(group, new ArrayList<>());
        }
        markersByGroup.get(group).add(marker);
        mapView.invalidate();
    }

    @Override
    public void addCircle(LatLng center, int radius, int strokeColor, int fillColor, int strokeWidth, int id) {
        Polygon polygon = new Polygon();
        // pointsAsCircle turns the center and a radius in meters into a ring of points around the
        // center.
        polygon.setPoints(Polygon.pointsAsCircle(new GeoPoint(center.getLatitude(), center.getLongitude()), radius));
        Polygon.OnClickListener polylineListener = new Polygon.OnClickListener() {
            @Override
            public boolean onClick(Polygon polygon, MapView mapView, GeoPoint eventPos) {

                return false;
            }
        };
        polygon.getFillPaint().setColor(fillColor);
        polygon.getOutlinePaint().setColor(strokeColor);
        polygon.getOutlinePaint().setStrokeWidth(strokeWidth);
        polygon.setOnClickListener(polylineListener);
        mapView.getOverlays().add(polygon);
        this.circles.put(id, polygon);
        mapView.invalidate();
    }

    @Override
    public float getZoomLevel() {
        // osmdroid zoom is a fractional double; it is narrowed to float to fit the interface.
        return (float) mapView.getZoomLevelDouble();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setMapClickListener(MapClickListener mapClickListener) {
        // Fires for every touch event, including down, move and up. It returns false so the map
        // still handles the gesture itself.
        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mapClickListener.onMapClick();
                return false;
            }
        });

    }

    @Override
    public void moveCamera(double latitude, double longitude, float zoom, long duration) {
        // The float zoom widens to double, and the duration goes to animateTo as milliseconds.
        mapController.animateTo(new GeoPoint(latitude, longitude), (double) zoom, duration );

    }

    @Override
    public void setMarkerClickListener(MarkerClickListener listener) {
        this.markerClickListener = listener;

    }

    @Override
    public void setLongClickListener(LongClickListener longClickListener) {
        MapEventsReceiver receiver = new MapEventsReceiver() {

            @Override
            public boolean singleTapConfirmedHelper(GeoPoint p) {
                return false;
            }

            @Override
            public boolean longPressHelper(GeoPoint p) {
                // Returning false lets other overlays also react to the long press.
                longClickListener. onLongClick( p.getLatitude(),p.getLongitude());
                return false;
            }
        };
        // Each call adds another events overlay, so calling this twice reports each long press
        // twice.
        mapView.getOverlays().add(new MapEventsOverlay(receiver));

    }

    @Override
    public void removePolyline(int id) {
        try {
            if (polylines.containsKey(id)) {
                mapView.getOverlays().remove(polylines.get(id));
                polylines.remove(id);
                mapView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void applyMapStyle(Context context) {
        try {
            // Uses the same precedence as the Google provider: an explicit app night mode decides
            // first, and otherwise the system night bits decide. Night inverts the tile colors.
            // The day branches apply nothing, so an inversion set earlier remains in place.
            int nightModeFlags =
                    context.getResources().getConfiguration().uiMode &
                            Configuration.UI_MODE_NIGHT_MASK;
            // Day / night
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                // Day mode
            } else if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                // Night mode
                mapView.getOverlayManager().getTilesOverlay().setColorFilter(TilesOverlay.INVERT_COLORS);
            } else if (nightModeFlags == Configuration.UI_MODE_NIGHT_NO) {
                // Day mode
            } else {
                // Night mode
                mapView.getOverlayManager().getTilesOverlay().setColorFilter(TilesOverlay.INVERT_COLORS);
            }
        } catch (Resources.NotFoundException e) {
            Log.e("LOG", "Can't find style. Error: ", e);
        }

    }

    @Override
    public void setupMap() {
        // Tiles span zoom levels 0 to 18 at 256 pixels each with a ".png" ending. The single base
        // URL comes from MyApp.prefManager.
        OnlineTileSourceBase tileSource = new OnlineTileSourceBase("openstreetmap", 0, 18, 256,
                ".png", new String[]{
                MyApp.prefManager.getMapTileUrl()}) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                // The URL is the base, then zoom/x/y, then the ending, with no separator after the
                // base, so the stored URL needs its own trailing slash. For zoom 14, x 10500 and y
                // 6400, this gives the base followed by "14/10500/6400.png".
                return (getBaseUrl()
                        + MapTileIndex.getZoom(pMapTileIndex) + "/"
                        + MapTileIndex.getX(pMapTileIndex) + "/"
                        + MapTileIndex.getY(pMapTileIndex) +  mImageFilenameEnding);
            }
        };

        mapView.setTileSource(tileSource);

        // The built-in zoom buttons are hidden; pinch zoom comes from setMultiTouchControls below.
        mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);

        mapView.setMultiTouchControls(true);
        mapController = mapView.getController();
        mapController.setZoom(14.0);
        // The map starts at the last stored location at zoom 14, set instantly.
        GeoPoint startPoint = new GeoPoint(MyApp.prefManager.getLastKnownLocation());
        mapController.setCenter(startPoint);

        mapView.setLongClickable(true);

        mapView.invalidate();

    }
}
