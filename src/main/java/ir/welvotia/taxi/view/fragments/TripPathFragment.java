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

import maps.MapController;

import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.List;

import logging.Logger;

import tiles.ThunderforestTileSource;

import geo.GeoPoint;
import geo.TileUtils;

import overlay.MapMarkerOverlay;
import overlay.PolylineOverlay;

import track.TrackLoader;

import org.osmdroid.views.MapView;
import org.osmdroid.views.a_2;

public class TripPathFragment extends Fragment {

    Unbinder unbinder;

    @BindView(R.id.map)
    MapView map;

    private MapController mapController;

    private String trackId;

    public TripPathFragment(String trackId) {
        this.trackId = trackId;
    }

    @Override
    public void r0(Bundle savedInstanceState) {
        super.r0(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_path, container, false);
        unbinder = ButterKnife.bind(this, view);
        loadMap();
        return view;
    }

    private MapMarkerOverlay addMarker(Location location, Bitmap icon) {
        final MapMarkerOverlay marker = new MapMarkerOverlay(map);
        marker.setRotation(0.0f);
        marker.setPosition(new GeoPoint(location.getLatitude(), location.getLongitude()));
        marker.setIcon(new BitmapDrawable(N(), icon));
        marker.setOnMarkerClickListener(new MapMarkerOverlay.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(MapMarkerOverlay marker, MapView mapView) {
                Logger.debug("DEVELOPER : click Marker ");
                return true;
            }
        });
        map.getOverlays().add(marker);
        return marker;
    }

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

        Logger.debug(minLatitude, minLongitude, maxLatitude, maxLongitude);

        return new GeoPoint((minLatitude + maxLatitude) / 2.0,
                (minLongitude + maxLongitude) / 2.0);
    }

    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
    private void loadMap() {
        ThunderforestTileSource tileSource = new ThunderforestTileSource("Thunderforest", 0, 18, 256, ".png",
                new String[]{"https://b.tile.thunderforest.com/transport/"}) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                return getBaseUrl() +
                        TileUtils.getZoom(pMapTileIndex) +
                        "/" +
                        TileUtils.getX(pMapTileIndex) +
                        "/" +
                        TileUtils.getY(pMapTileIndex) +
                        imageEnding +
                        "?apikey=" +
                        "YOUR_THUNDERFOREST_API_KEY";
            }
        };

        map.setTileSource(tileSource);
        map.getZoomController().q(a_2.f_2.NEVER);
        map.setMultiTouchControls(true);
        mapController = map.getController();
        GeoPoint center = new GeoPoint(36.312435, 59.564129);
        mapController.setCenter(center);
        Logger.debug(trackId);

        try {
            List<Location> trackPoints = TrackLoader.load(trackId);

            if (trackPoints.size() > 0) {
                Bitmap start = BitmapFactory.decodeResource(N(), R.mipmap.start_point)
                        .copy(Bitmap.Config.ARGB_8888, true);
                Bitmap end = BitmapFactory.decodeResource(N(), R.mipmap.end_point)
                        .copy(Bitmap.Config.ARGB_8888, true);

                addMarker(trackPoints.get(0), start);
                addMarker(trackPoints.get(trackPoints.size() - 1), end);
            }

            PolylineOverlay line = new PolylineOverlay(map);
            line.setInfoWindow(null);
            for (Location point : trackPoints) {
                line.addPoint(new GeoPoint(point.getLatitude(), point.getLongitude()));
            }

            line.getOutlinePaint().setStrokeJoin(Paint.Join.ROUND);
            line.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);

            if (Build.VERSION.SDK_INT >= 23) {
                line.getPaint().setColor(u().getColor(R.color.green));
                line.getPaint().setStrokeWidth(14.0f);
            }

            mapController.animateTo(computeCenter(trackPoints), 14.0, 0L);

            map.getOverlays().add(line);
            map.invalidate();

        } catch (Exception e) {
        }

    }

    @OnClick
    void onBackPress() {
        n().onBackPressed();
    }
}
