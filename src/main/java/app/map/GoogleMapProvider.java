/*
 * Draws markers, filled shapes and circles on a Google Maps instance and routes its events to the
 * app's callbacks. Markers are built by createMarker, which turns the MarkerInfo icon into a
 * bitmap descriptor. Each marker is stored in its group list and in two latitude-keyed maps, which
 * the marker click listener reads back. Polygons and circles are kept under caller-chosen integer
 * ids so they can be removed later. setupMap positions the camera and enables traffic, and
 * applyMapStyle picks a day or night style from the app and system night settings.
 */
package app.map;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleMapProvider implements MapProvider {
    private GoogleMap googleMap;
    /**
     * Keyed by the exact latitude double, as is groupByLatitude below. Two markers on the same
     * latitude share one entry, and the later addMarker call wins.
     */
    private Map<Double, MarkerInfo> infoByLatitude;
    private Map<Double, String> groupByLatitude;
    /**
     * Marker handles per group. clearGroup takes them off the map but leaves an empty list under
     * the key, and addMarker then reuses that list.
     */
    private Map<String, List<Marker>> markersByGroup;
    private Map<Integer, Polygon> polylines;
    private Map<Integer, Circle> circles;

    public GoogleMapProvider(GoogleMap googleMap) {
        this.googleMap = googleMap;
        markersByGroup = new HashMap<>();
        infoByLatitude = new HashMap<>();
        groupByLatitude = new HashMap<>();
        polylines = new HashMap<>();
        circles = new HashMap<>();
    }



    /**
     * A null icon makes toDescriptor throw a NullPointerException before anything is added to the
     * map.
     */
    private Marker createMarker(MarkerInfo markerInfo, String group) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(markerInfo.getLatitude(), markerInfo.getLongitude()));
        markerOptions.title(markerInfo.getTitle());
        markerOptions.rotation(markerInfo.getRotation());
        markerOptions.icon(toDescriptor(markerInfo.getIcon()));
        return googleMap.addMarker(markerOptions);
    }

    @Override
    public void clearGroup(String key) {
        // Unknown group keys are ignored.
        if (markersByGroup.containsKey(key)) {
            for (Marker marker : markersByGroup.get(key)) {
                marker.remove();
            }
            markersByGroup.get(key).clear();
        }
    }

    @Override
    public void addPolyline(List<app.geo.LatLng> points, int strokeColor, int fillColor, int strokeWidth, int id) {
        // Builds a closed, filled PolygonOptions from the points, so the last point joins back to
        // the first. Any exception while building or adding the shape is printed and swallowed,
        // and no entry is stored for the id.
        try {
            PolygonOptions polyline = new PolygonOptions();
            for (app.geo.LatLng p : points) {
                polyline.add(new LatLng(p.getLatitude(), p.getLongitude()));
            }
            polyline.strokeColor(strokeColor).fillColor(fillColor).strokeWidth(strokeWidth);
            polylines.put(id, googleMap.addPolygon(polyline));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeCircle(int circleId) {
        // Ids that were never added are ignored.
        try {
            if (circles.containsKey(circleId))
                circles.get(circleId).remove();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addMarker(String group, MarkerInfo markerInfo) {
        Marker marker = createMarker(markerInfo, group);
        if (!markersByGroup.containsKey(group)) {
            markersByGroup.put(group, new ArrayList<>());
        }
        markersByGroup.get(group).add(marker);
        // These two entries are how setMarkerClickListener finds the info and group for a tapped
        // marker, matching on the marker's latitude.
        infoByLatitude.put(markerInfo.getLatitude(), markerInfo);
        groupByLatitude.put(markerInfo.getLatitude(), group);
    }

    @Override
    public void addCircle(app.geo.LatLng center, int radius, int strokeColor, int fillColor, int strokeWidth, int id) {
        try {
            // Radius is in meters, as CircleOptions expects.
            CircleOptions circle = new CircleOptions();
            circle.radius(radius)
                    .center(new LatLng(center.getLatitude(), center.getLongitude()))
                    .strokeColor(strokeColor)
                    .fillColor(fillColor)
                    .strokeWidth(strokeWidth);
            circles.put(id, googleMap.addCircle(circle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public float getZoomLevel() {
        return googleMap.getCameraPosition().zoom;
    }

    @Override
    public void setMapClickListener(MapClickListener mapClickListener) {
        // Hooked to camera movement, so the callback runs on every camera move frame, including
        // pans from gestures and from moveCamera animations. A tap that does not move the camera
        // does not trigger it.
        googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                mapClickListener.onMapClick();
            }
        });
    }

    @Override
    public void moveCamera(double latitude, double longitude, float zoom, long duration) {
        // Bearing 0 turns the map back north-up. Tilt is not set, so it stays at its default of 0.
        CameraPosition cameraPosition = CameraPosition.builder()
                .target(new LatLng(latitude, longitude))
                .zoom(zoom).bearing(0).build();
        // Duration is narrowed from long to int for animateCamera, which takes milliseconds. No
        // completion callback is passed.
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), (int) duration, null);
    }

    @Override
    public void setMarkerClickListener(MarkerClickListener listener) {
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // The lookup uses exact latitude equality. A marker whose latitude was never
                // recorded hands null info and a null group to the listener.
                MarkerInfo info = infoByLatitude.get(marker.getPosition().latitude);
                String group = groupByLatitude.get(marker.getPosition().latitude);
                listener.onMarkerClick(marker, info, group);
                // Returning false keeps the default marker click behavior, which centres the
                // camera on the marker and shows its info window.
                return false;
            }
        });
    }

    @Override
    public void setLongClickListener(LongClickListener longClickListener) {
        googleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                longClickListener.onLongClick(latLng.latitude,latLng.longitude);
            }
        });
    }

    @Override
    public void removePolyline(int id) {
        try {
            if (polylines.containsKey(id))
                polylines.get(id).remove();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void applyMapStyle(Context context) {
        try {
            // An explicit app setting wins: MODE_NIGHT_NO gives the gray style and MODE_NIGHT_YES
            // the night style. For any other mode, such as following the system, these system
            // night bits decide, so a system set to night yields the night style.
            int nightModeFlags =
                    context.getResources().getConfiguration().uiMode &
                            Configuration.UI_MODE_NIGHT_MASK;
            // Day / night
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_json_gray));
            } else if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_json_night));
            } else if (nightModeFlags == Configuration.UI_MODE_NIGHT_NO) {
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_json_gray));
            } else {
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_json_night));
            }
        } catch (Resources.NotFoundException e) {
            // Thrown when a raw style resource is missing; the map then keeps its current style.
            Log.e("LOG", "Can't find style. Error: ", e);
        }

    }

    @Override
    public void setupMap() {
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.setTrafficEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        // Starts at the last stored location at zoom 14, using an instant move rather than an
        // animation.
        CameraPosition cameraPosition = CameraPosition.builder()
                .target(new LatLng(MyApp.prefManager.getLastKnownLocation().getLatitude(), MyApp.prefManager.getLastKnownLocation().getLongitude()))
                .zoom(14f).bearing(0).build();
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Each call converts the drawable through drawableToBitmap, so every marker gets its own new
     * bitmap.
     */
    public BitmapDescriptor toDescriptor(Drawable icon) {
        return BitmapDescriptorFactory.fromBitmap(drawableToBitmap(icon));

    }


    public Bitmap drawableToBitmap(Drawable drawable) {
        // Bitmap size comes from the drawable's intrinsic size. A drawable without one, such as a
        // color drawable that reports -1, makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas before drawing; otherwise the drawable draws with its
        // previous bounds, which may be empty.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
