/*
 * Opens a map at a coordinate. It first sends a geo: view intent to one fixed navigator package.
 * If that start throws, it sends a generic geo:0,0?q= intent that any map app may handle.
 */
package app.geo;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import ir.welvotia.taxi.controller.MyApp;

public class MapNavigator {
    public static void navigateTo(double lat, double lng) {
        String uri = "geo:" + lat + ',' + lng;
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setPackage("org.rajman.neshan.traffic.tehran.navigator");
            // A context that is not an Activity can start an activity only with
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.context.startActivity(intent);
        }
        catch (Exception e){
            // The q= form asks the map to mark the point. This start is outside any try, so a
            // failure here reaches the caller.
            uri = "geo:0,0?q="+lat+","+lng;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.context.startActivity(intent);
            Log.e("LOG", "Not find neshan maps :( , try run google maps :)");
        }
    }
}
