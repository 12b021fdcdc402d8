/*
 * Checks station features of the main screen for an online driver: entering and leaving a queue
 * from a map marker, the turns list, refusal at a closed station, and the outline width of station
 * areas. tapMap turns a coordinate into a touch on the osmdroid map, and openTurns opens the
 * stations list from the menu. areaOf moves the GPS fix near a station and taps its marker to get
 * the area polygon. The tests then compare the screen with the backend's queue for each station.
 */
package ir.welvotia.taxi.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import backend.Backend;
import host.TaxiHost;
import ir.welvotia.taxi.driver.shahrekord.R;

@RunWith(RobolectricTestRunner.class)
public class StationsTest {
    Backend backend;

    @Before
    public void setUp() {
        backend = TaxiHost.start();
    }

    @After
    public void tearDown() {
        TaxiHost.close();
    }

    /** the driver taps the map where the given place is drawn */
    static void tapMap(MainActivity main, double lat, double lng) {
        MapView map = main.findViewById(R.id.osmMap);
        // Drawing once into a bitmap of the map's size brings the projection up to date with the
        // current view before the coordinate is converted to pixels.
        map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
        Point p = map.getProjection().toPixels(new GeoPoint(lat, lng), null);
        long t = SystemClock.uptimeMillis();
        // The touch lands 10 pixels above the point, and the up event follows the down by 50 ms at
        // the same spot, so the map sees a short tap rather than a drag.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 10, 0));
        // One second lets the tap's handlers, and any request they start, finish before the caller
        // checks the result.
        TaxiHost.run(Duration.ofSeconds(1));
    }

    @Test
    public void enteringAStationFromItsMarkerQueuesTheDriverAndExitingLeaves() {
        MainActivity main = TaxiHost.startOnline(backend);
        // The fix is placed beside the first station; the my-location click centres the map there,
        // and three seconds let it settle.
        TaxiHost.gps(32.3282, 50.8537, 0);
        main.findViewById(R.id.rlMyLocation).performClick();
        TaxiHost.run(Duration.ofSeconds(3));

        // The first tap on the marker draws the station's area polygon; a second tap on the same
        // spot opens the entry dialog.
        tapMap(main, 32.3275, 50.8530);
        MapView map = main.findViewById(R.id.osmMap);
        assertTrue(TaxiHost.waitUntil(() -> map.getOverlays().stream().anyMatch(o -> o instanceof Polygon)));
        tapMap(main, 32.3275, 50.8530);
        assertTrue(TaxiHost.waitUntil(() -> TaxiHost.dialogTexts().contains("ورود به ایستگاه")));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnterStation).performClick();

        // Driver 1021 joins behind 1022, who was already queued, so the screen reads turn 2 of 2.
        assertTrue(TaxiHost.waitUntil(() -> backend.stationQueue(1).equals(Arrays.asList(1022, 1021))));
        assertTrue(TaxiHost.waitUntil(() -> TaxiHost.texts(main.getWindow().getDecorView()).contains("ایستگاه میدان آزادی - نوبت 2 از 2")));
        assertTrue(TaxiHost.texts(main.getWindow().getDecorView()).contains("خروج از ایستگاه"));

        main.findViewById(R.id.rlExitStation).performClick();
        // Leaving removes only 1021, and 1022 keeps its place.
        assertTrue(TaxiHost.waitUntil(() -> backend.stationQueue(1).equals(Collections.singletonList(1022))));
        assertTrue(TaxiHost.waitUntil(() -> TaxiHost.texts(main.getWindow().getDecorView()).contains("خروج از سیستم")));
    }

    /** the driver opens the station turns from the menu: its list, once loaded */
    static RecyclerView openTurns(MainActivity main) {
        main.findViewById(R.id.rl3).performClick();
        // Waits until the list exists and has three bound rows, one per station, before any row is
        // read.
        assertTrue(TaxiHost.waitUntil(() -> main.findViewById(R.id.rcvStations) != null
                && ((RecyclerView) main.findViewById(R.id.rcvStations)).getChildCount() == 3));
        return main.findViewById(R.id.rcvStations);
    }

    @Test
    public void theTurnsListShowsEachStationsQueue() {
        RecyclerView list = openTurns(TaxiHost.startOnline(backend));
        assertEquals(Collections.singletonList(1022), backend.stationQueue(1));
        // The first two rows each end with 1 and the code of the driver queued there; the third
        // station has no one queued, so its row has only three texts.
        assertEquals(Arrays.asList("1", "میدان آزادی", "14", "1", "1022"), TaxiHost.texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("2", "پایانه مسافربری", "22", "1", "1023"), TaxiHost.texts(list.getChildAt(1)));
        assertEquals(Arrays.asList("3", "دانشگاه شهرکرد", "35"), TaxiHost.texts(list.getChildAt(2)));
    }

    @Test
    public void registeringAtAClosedStationShowsTheRefusal() {
        RecyclerView list = openTurns(TaxiHost.startOnline(backend));
        // Row index 2 is the third station, the closed one.
        list.getChildAt(2).findViewById(R.id.llStation).performClick();
        assertTrue(TaxiHost.waitUntil(() -> TaxiHost.dialogTexts().contains("ورود به ایستگاه")));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnterStation).performClick();
        assertTrue(TaxiHost.waitUntil(() -> TaxiHost.dialogTexts().contains("ایستگاه دانشگاه در ایام تعطیلات بسته است")));
        // After the refusal, station 3's queue stays empty and stationOf reports 0 for driver
        // 1021.
        assertEquals(Collections.emptyList(), backend.stationQueue(3));
        assertEquals(0, backend.stationOf(1021));
    }

    /** the area the map draws once the driver, near the station, taps its marker (one not drawn before) */
    static Polygon areaOf(MainActivity main, double lat, double lng, Polygon before) {
        // The fix is 0.0007 degrees north and east of the station, about 0.0007 × 111 km ≈ 78 m
        // north of it.
        TaxiHost.gps(lat + 0.0007, lng + 0.0007, 0);
        main.findViewById(R.id.rlMyLocation).performClick();
        TaxiHost.run(Duration.ofSeconds(3));
        tapMap(main, lat, lng);
        MapView map = main.findViewById(R.id.osmMap);
        // The one-element array lets the lambda hand back the polygon it finds, because a lambda
        // can only capture effectively final locals.
        Polygon[] area = new Polygon[1];
        // Skips the polygon passed as before, so a second call returns the newly drawn area and
        // not the first one.
        assertTrue(TaxiHost.waitUntil(() -> (area[0] = (Polygon) map.getOverlays().stream()
                .filter(o -> o instanceof Polygon && o != before).findFirst().orElse(null)) != null));
        return area[0];
    }

    @Test
    public void stationAreasAreOutlinedAtTheWidthTheMainScreenAsks() {
        MainActivity main = TaxiHost.startOnline(backend);
        Polygon square = areaOf(main, 32.3275, 50.8530, null);
        // The width is compared with a delta of zero. The second call passes square as before, so
        // the terminal's own area is the one measured.
        assertEquals(5f, square.getOutlinePaint().getStrokeWidth(), 0f);
        // the terminal's area is a circle
        assertEquals(5f, areaOf(main, 32.3125, 50.8790, square).getOutlinePaint().getStrokeWidth(), 0f);
    }
}
