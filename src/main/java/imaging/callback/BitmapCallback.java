package imaging.callback;

import android.graphics.Bitmap;

import com.yalantis.ucrop.model.ExifInfo;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap, ExifInfo exifInfo, String loadedFrom, String loadedUri);

    void onError(Exception e);
}
