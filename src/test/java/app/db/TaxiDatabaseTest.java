/*
 * Robolectric tests for TaxiDatabase: one follows a meter trip from insert and start through two
 * location fixes to deletion, the other saves fixes on a second thread while the main thread
 * counts open trips.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.model.Passenger;
import host.TaxiHost;

@RunWith(RobolectricTestRunner.class)
public class TaxiDatabaseTest {
    private static Location at(double lat, double lng, float speed) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setSpeed(speed);
        return l;
    }

    @Test
    public void storedMeterTripCollectsDistanceUntilDeleted() {
        TaxiDatabase db = TaxiHost.freshStore();
        Passenger p = new Passenger();
        p.setTmCode(77);
        p.setChairPosition(2);
        p.setMinPrice(5000);
        p.setMaxStopSpeed(1f);
        db.insertTrip(p, 0);
        // The trip is started by its code as text, matching the int 77 set above.
        db.startTripByCode("77");

        db.saveLocation(at(32.3250, 50.8640, 10f), 0);
        // The fixes are 0.001 degrees of latitude apart, about 111 m, hence 111 with a 2 m
        // tolerance below.
        db.saveLocation(at(32.3260, 50.8640, 10f), 0);

        List<Passenger> open = db.getOpenTripsByCode("77");
        assertEquals(1, open.size());
        assertEquals(2, open.get(0).getChairPosition());
        assertEquals(5000, open.get(0).getMinPrice());
        assertEquals(111f, open.get(0).getDistance(), 2f);
        assertTrue(open.get(0).getStartTime() > 0);

        db.deleteTrip(open.get(0).getId());
        assertEquals(0, db.countOpenTrips());
    }

    @Test
    public void fixesSavedWhileTheMeterIsReadAreAllKept() throws Exception {
        TaxiDatabase db = TaxiHost.freshStore();
        // the location service saves fixes on its thread while a screen counts the open meters on the main one
        Thread service = new Thread(() -> {
            for (int i = 0; i < 100; i++) {
                // Each fix is 1e-4 degrees further north, so no two are equal.
                db.saveLocation(at(32.3250 + i * 1e-4, 50.8640, 10f), 0);
            }
        });
        service.start();
        for (int i = 0; i < 100; i++) {
            db.countOpenTrips();
        }
        service.join();
        // Expecting exactly 100 relies on freshStore starting with no location records, and on
        // none being lost to the concurrent reads.
        assertEquals(100, db.getLocationRecords().size());
    }
}
