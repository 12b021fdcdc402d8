// stand-in for androidmads.library.qrgenearator.QRGEncoder of QRGenerator (com.github.androidmads:QRGenerator, not served
// by Maven Central): draws the QR code of a text with zxing (com.google.zxing:core) as the library does.
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QRGEncoder {
    private int white = 0xFFFFFFFF;
    private int black = 0xFF000000;
    private final int dimension;
    private String contents;

    /**
     * The bundle is ignored and only TEXT is kept, so any other type leaves nothing to encode and
     * getBitmap gives null; the library also encodes types such as email, phone and SMS.
     */
    public QRGEncoder(String data, Bundle bundle, String type, int dimension) {
        this.dimension = dimension;
        if (QRGContents.Type.TEXT.equals(type) && data != null && data.length() > 0)
            contents = data;
    }

    public void setColorBlack(int color) {
        black = color;
    }

    public void setColorWhite(int color) {
        white = color;
    }

    public Bitmap getBitmap(int margin) {
        if (contents == null)
            return null;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, margin);
            BitMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++)
                    pixels[y * width + x] = matrix.get(x, y) ? black : white;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
