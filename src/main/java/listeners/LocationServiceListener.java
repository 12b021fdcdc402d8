/*
 * Callbacks for a station status with its location, and for location changes.
 */
package listeners;

import android.location.Location;

import app.model.StationStatus;

public interface LocationServiceListener {
    void onStatusReceived(StationStatus status, Location location);

    void onLocationChanged(Location location);
}
