/*
 * Draws one trip's recorded route on a map. The encoded track string is stored in the fragment
 * arguments under trackId, so it survives when the framework recreates the fragment through the
 * no-argument constructor. onCreate reads the string back, and onCreateView binds the map and
 * calls loadMap. loadMap sets up tiles and touch controls, decodes the track into locations,
 * places start and end markers, and draws a polyline through every point. It then moves the camera
 * to the middle of the route's bounding box, and a failure anywhere in that work is caught and
 * shown as a message.
 */
package ir.welvotia.taxi.view.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.osmdroid.api.IMapController;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.List;

import utils.Logger;

import org.osmdroid.tileprovider.tilesource.XYTileSource;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;

import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;

import app.geo.TrackLoader;

import org.osmdroid.views.MapView;
import org.osmdroid.views.CustomZoomButtonsController;

public class TripPathFragment extends Fragment {

    Unbinder unbinder;

    @BindView(R.id.map)
    MapView map;

    private IMapController mapController;

    /**
     * Kept encoded until loadMap decodes it.
     */
    private String encodedPath;

    /**
     * Also puts the string in the arguments, because a fragment the system recreates gets back
     * only its arguments, not this field.
     */
    public TripPathFragment(String encodedPath) {
        this.encodedPath = encodedPath;
        Bundle bundle = new Bundle();
        bundle.putString("trackId", encodedPath);
        setArguments(bundle);
    }

    /**
     * Used when the framework recreates the fragment. encodedPath is then restored from the
     * arguments in onCreate.
     */
    public TripPathFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, encodedPath keeps its current value.
        if (getArguments() != null)
            encodedPath = getArguments().getString("trackId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_path, container, false);
        unbinder = ButterKnife.bind(this, view);
        // loadMap uses the bound map, so it must come after ButterKnife.bind.
        loadMap();
        return view;
    }

    /**
     * Creates a marker at the location's coordinates with the given bitmap, adds it to the map
     * overlays and returns it. Its click listener returns true, which consumes the tap, so nothing
     * else reacts to it.
     */
    private Marker addMarker(Location location, Bitmap icon) {
        final Marker marker = new Marker(map);
        marker.setRotation(0.0f);
        marker.setPosition(new GeoPoint(location.getLatitude(), location.getLongitude()));
        marker.setIcon(new BitmapDrawable(getResources(), icon));
        marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                Logger.log("DEVELOPER : click Marker ");
                return true;
            }
        });
        map.getOverlays().add(marker);
        return marker;
    }

    /**
     * Returns the middle of the points' bounding box, not their average. With latitudes 10 and 20
     * and longitudes 30 and 40, it gives (15, 35) however many points cluster at one end. The only
     * caller passes a non-empty list.
     */
    private GeoPoint computeCenter(List<Location> trackPoints) {
        double minLatitude = Double.MAX_VALUE;
        double maxLatitude = Double.MIN_VALUE;
        double minLongitude = Double.MAX_VALUE;
        double maxLongitude = Double.MIN_VALUE;

        for (Location trackPoint : trackPoints) {
            if (trackPoint.getLatitude() < minLatitude) {
                minLatitude = trackPoint.getLatitude();
            }
            if (trackPoint.getLatitude() > maxLatitude) {
                maxLatitude = trackPoint.getLatitude();
            }
            if (trackPoint.getLongitude() < minLongitude) {
                minLongitude = trackPoint.getLongitude();
            }
            if (trackPoint.getLongitude() > maxLongitude) {
                maxLongitude = trackPoint.getLongitude();
            }
        }

        Logger.log(minLatitude, minLongitude, maxLatitude, maxLongitude);

        return new GeoPoint((minLatitude + maxLatitude) / 2.0,
                (minLongitude + maxLongitude) / 2.0);
    }

    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
    private void loadMap() {
        // Tile URLs are the base URL followed by zoom/x/y, the file ending and an apikey query,
        // for zoom levels 0 to 18 and 256-pixel tiles. For zoom 14, x 10 and y 20, the path part
        // is 14/10/20.png.
        XYTileSource tileSource = new XYTileSource("Thunderforest", 0, 18, 256, ".png",
                new String[]{"https://b.tile.thunderforest.com/transport/"}) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                return getBaseUrl() +
                        MapTileIndex.getZoom(pMapTileIndex) +
                        "/" +
                        MapTileIndex.getX(pMapTileIndex) +
                        "/" +
                        MapTileIndex.getY(pMapTileIndex) +
                        mImageFilenameEnding +
                        "?apikey=" +
                        "YOUR_THUNDERFOREST_API_KEY";
            }
        };

        map.setTileSource(tileSource);
        // The built-in zoom buttons are hidden, and zooming relies on the pinch gestures enabled
        // next.
        map.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        map.setMultiTouchControls(true);
        mapController = map.getController();
        // Fixed starting center, which stays in view when the track has no points.
        GeoPoint center = new GeoPoint(36.312435, 59.564129);
        mapController.setCenter(center);
        Logger.log(encodedPath);

        try {
            // Decoding and all drawing sit inside the try. Any exception skips the remaining steps
            // and shows the message in the catch.
            List<Location> trackPoints = TrackLoader.decode(encodedPath);

            if (trackPoints.size() > 0) {
                // copy with ARGB_8888 and mutable set to true gives a separate, editable bitmap in
                // a known pixel format.
                Bitmap start = BitmapFactory.decodeResource(getResources(), R.mipmap.start_point)
                        .copy(Bitmap.Config.ARGB_8888, true);
                Bitmap end = BitmapFactory.decodeResource(getResources(), R.mipmap.end_point)
                        .copy(Bitmap.Config.ARGB_8888, true);

                // The first and last locations get the start and end icons. A one-point track puts
                // both markers on the same spot.
                addMarker(trackPoints.get(0), start);
                addMarker(trackPoints.get(trackPoints.size() - 1), end);
            }

            // Built even for an empty track, which gives a line with no points.
            Polyline line = new Polyline(map);
            // A null info window means tapping the line opens no popup.
            line.setInfoWindow(null);
            for (Location point : trackPoints) {
                line.addPoint(new GeoPoint(point.getLatitude(), point.getLongitude()));
            }

            line.getOutlinePaint().setStrokeJoin(Paint.Join.ROUND);
            line.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);

            // Context.getColor exists only from API 23. On older devices the line keeps its
            // default color and width.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                line.getPaint().setColor(requireContext().getColor(R.color.green));
                line.getPaint().setStrokeWidth(14.0f);
            }

            // Skipped for an empty track, so the view stays on the default center. Otherwise it
            // moves to the bounding-box middle at zoom 14.
            if (trackPoints.size() > 0)
                mapController.animateTo(computeCenter(trackPoints), 14.0, 0L);

            // Added after the markers, so the line is drawn above them in overlay order.
            map.getOverlays().add(line);
            // Forces a redraw so the new overlays appear at once.
            map.invalidate();

        } catch (Exception e) {
            // Any failure in the try ends here with a user message. Markers added before the
            // failure stay on the map.
            MyApp.showMessage("مسیری برای سفر وجود ندارد");
        }

    }

    @OnClick(R.id.btnBack)
    void onBackPress() {
        requireActivity().onBackPressed();
    }
}
