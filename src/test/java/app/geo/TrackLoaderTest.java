/*
 * Checks that a track of four locations comes back from TrackLoader.encode and decode with the
 * same count and each coordinate within 1e-6 degrees.
 */
package app.geo;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackLoaderTest {
    @Test
    public void pathSurvivesEncodeAndDecode() {
        // The last point covers a tiny negative latitude and a longitude near -180, testing signs
        // and the range's end.
        double[][] points = {{32.32573, 50.86421}, {32.32811, 50.85972}, {32.31004, 50.87955}, {-0.00001, -179.99999}};
        List<Location> track = new ArrayList<>();
        for (double[] p : points) {
            Location l = new Location("gps");
            l.setLatitude(p[0]);
            l.setLongitude(p[1]);
            track.add(l);
        }
        List<Location> back = TrackLoader.decode(TrackLoader.encode(track));
        // Checking the size first keeps the loop below from indexing past a short result.
        assertEquals(points.length, back.size());
        for (int i = 0; i < points.length; i++) {
            assertEquals(points[i][0], back.get(i).getLatitude(), 1e-6);
            assertEquals(points[i][1], back.get(i).getLongitude(), 1e-6);
        }
    }
}
