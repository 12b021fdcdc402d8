package app.geo;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between location lists and a compact polyline string. Each coordinate is scaled to 1e-5
 * degrees and stored as a delta from the previous point, zig-zag signed, and then written in 5-bit
 * groups with the low bits first, each group offset by 63.
 */
public class TrackLoader {
    public static List<Location> decode(String encodedPolyLine) {
        int index = 0;

        int result, shift;

        int chunk;

        int delta;
        int latitude = 0;
        int longitude = 0;
        int polylineLength = encodedPolyLine.length();

        List<Location> geoPoints = new ArrayList<>();
        // Every iteration consumes two encoded values, latitude first, so points come out in
        // string order.
        while (index < polylineLength) {
            result = 1;
            shift = 0;
            do{
                // Subtracting 64 rather than 63 and starting result at 1 cancels the 0x20
                // continuation bits. Each continuation chunk adds 31<<shift, which with the
                // carried 1 becomes 1<<(shift+5), and the last chunk's -1 removes it. For 'A'
                // (65), chunk is 1 and result is 2.
                chunk = encodedPolyLine.charAt(index++) - 63 - 1;
                result += chunk << shift;
                shift += 5;
            } while ((chunk >= (0x20 - 1)));
            // An odd result means negative: 2 gives 1, 1 gives ~0 = -1, and 3 gives ~1 = -2.
            delta = (((result & 1) != 0) ? (~(result >> 1)) : (result >> 1));
            latitude += delta;

            result = 1;
            shift = 0;
            do{
                chunk = encodedPolyLine.charAt(index++) - 63 - 1;
                result += chunk << shift;
                shift += 5;
            } while ((chunk >= (0x20 - 1)));
            delta = (((result & 1) != 0) ? (~(result >> 1)) : (result >> 1));
            longitude += delta;


            Location l = new Location("track");
            l.setLatitude(latitude * 1e-5);
            l.setLongitude(longitude * 1e-5);
            geoPoints.add(l);
        }

        return geoPoints;
    }


    /**
     * Returns null if anything inside throws, such as a null list.
     */
    public static String encode(List<Location> locations) {
        try {
            StringBuffer sb = new StringBuffer();

            long recentLat = 0;
            long recentLon = 0;
            for (Location l : locations) {
                // Rounding to whole 1e-5 units means 35.7 becomes 3570000; only the difference
                // from the previous point is written.
                long e5lat = Math.round(l.getLatitude() * 1e5);
                long e5lon = Math.round(l.getLongitude() * 1e5);
                encodeValue(e5lat - recentLat, sb);
                encodeValue(e5lon - recentLon, sb);
                recentLat = e5lat;
                recentLon = e5lon;
            }
            return sb.toString();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    private static void encodeValue(long value, StringBuffer sb)
    {
        // zig-zag: the sign is taken from the value before shifting
        value = value < 0 ? ~(value << 1) : (value << 1);
        // Values of 0x20 or more emit a 5-bit group with the 0x20 flag set. For example, 2 becomes
        // 'A' and -1 (zig-zagged to 1) becomes '@'.
        while (value >= 0x20) {
            sb.append(Character.toChars((int) ((0x20 | (value & 0x1f)) + 63)));
            value >>= 5;
        }
        sb.append(Character.toChars((int) (value + 63)));
    }
}
