package imaging.callback;

import android.graphics.RectF;

public interface RectCallback {
    void onRectReady(RectF rect);
}
