package play.services.api;

import android.os.Bundle;

public interface BundleCallback {
    void onStatusChanged(int status);

    void onBundleReceived(Bundle bundle);
}
