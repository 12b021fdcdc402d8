/*
 * Receives connection events: connected with a hint bundle, or suspended with an int cause.
 */
package play.services.api;

import android.os.Bundle;

public interface BundleCallback {
    void onConnectionSuspended(int cause);

    void onConnected(Bundle connectionHint);
}
