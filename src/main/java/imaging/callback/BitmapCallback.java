package imaging.callback;

import android.graphics.Bitmap;

import w4.ExifInfo;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap, ExifInfo exifInfo, String loadedFrom, String loadedUri);

    void onError(Exception e);
}
