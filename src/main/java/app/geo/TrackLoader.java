package app.geo;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class TrackLoader {
    public static List<Location> decode(String encodedPolyLine) {
        int startPointerPosition = 0;

        int nextCoordPointerPosition, coordPointerPosition;

        int currentCharacterOfEncodedPolyline;

        int resultPointer;
        int latitude = 0;
        int longitude = 0;
        int polylineLength = encodedPolyLine.length();

        List<Location> geoPoints = new ArrayList<>();
        while (startPointerPosition < polylineLength) {
            nextCoordPointerPosition = 1;
            coordPointerPosition = 0;
            do{
                currentCharacterOfEncodedPolyline = encodedPolyLine.charAt(startPointerPosition++) - 63 - 1;
                nextCoordPointerPosition += currentCharacterOfEncodedPolyline << coordPointerPosition;
                coordPointerPosition += 5;
            } while ((currentCharacterOfEncodedPolyline >= (0x20 - 1)));
            resultPointer = (((nextCoordPointerPosition & 1) != 0) ? (~(nextCoordPointerPosition >> 1)) : (nextCoordPointerPosition >> 1));
            latitude += resultPointer;

            nextCoordPointerPosition = 1;
            coordPointerPosition = 0;
            do{
                currentCharacterOfEncodedPolyline = encodedPolyLine.charAt(startPointerPosition++) - 63 - 1;
                nextCoordPointerPosition += currentCharacterOfEncodedPolyline << coordPointerPosition;
                coordPointerPosition += 5;
            } while ((currentCharacterOfEncodedPolyline >= (0x20 - 1)));
            resultPointer = (((nextCoordPointerPosition & 1) != 0) ? (~(nextCoordPointerPosition >> 1)) : (nextCoordPointerPosition >> 1));
            longitude += resultPointer;


            Location l = new Location("track");
            l.setLatitude((double) latitude * (double) 1e-5);
            l.setLongitude((double) longitude * (double) 1e-5);
            geoPoints.add(l);
        }

        return geoPoints;
    }


    public static String encode(List<Location> locations) {
        try {
            StringBuffer sb = new StringBuffer();

            long recentLat = 0;
            long recentLon = 0;
            for (Location l : locations) {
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
        while (value >= 0x20) {
            sb.append(Character.toChars((int) ((0x20 | (value & 0x1f)) + 63)));
            value >>= 5;
        }
        sb.append(Character.toChars((int) (value + 63)));
    }
}
