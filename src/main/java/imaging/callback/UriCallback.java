package imaging.callback;

import android.net.Uri;

public interface UriCallback {
    void onUriLoaded(Uri uri, int width, int height, int x, int y);

    void onError(Throwable th);
}
