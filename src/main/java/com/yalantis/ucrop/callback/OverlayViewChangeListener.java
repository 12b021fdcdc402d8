/*
 * Receives the crop rectangle as a RectF each time the overlay updates it.
 */
package com.yalantis.ucrop.callback;

import android.graphics.RectF;

public interface OverlayViewChangeListener {
    void onCropRectUpdated(RectF cropRect);
}
