/*
 * Draws a label into a bitmap in place and returns that same bitmap.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class BitmapLabeler {

    // draws the text in the middle of the bitmap, moved by the offsets (dp)
    public static Bitmap drawLabel(Context context, Bitmap bitmap, String text, Typeface typeface, int textSize, int xOff, int yOff, int color) {
        float scale = context.getResources().getDisplayMetrics().density;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize * scale);
        if (typeface != null)
            paint.setTypeface(typeface);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Subtracting bounds.left lines up the glyphs' visible edge, not the draw origin, with the
        // centre.
        float x = (bitmap.getWidth() - bounds.width()) / 2f - bounds.left + xOff * scale;
        // drawText takes the baseline: for a bitmap 100 px high and bounds from -20 to 4, y = (100
        // + 24) / 2 - 4 = 58, so the glyphs span 38 to 62, centred on 50.
        float y = (bitmap.getHeight() + bounds.height()) / 2f - bounds.bottom + yOff * scale;

        // The bitmap must be mutable for a Canvas to draw on it.
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, x, y, paint);
        return bitmap;
    }
}
