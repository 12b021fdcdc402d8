// stands in for uCrop's ExifInfo (com.github.yalantis:ucrop, not served): the EXIF orientation of a loaded
// image, its rotation in degrees and its mirroring, as handed to com.yalantis.ucrop.callback.BitmapLoadCallback
package com.yalantis.ucrop.model;

public class ExifInfo {
    private int exifOrientation;
    private int exifDegrees;
    private int exifTranslation;

    public ExifInfo(int exifOrientation, int exifDegrees, int exifTranslation) {
        this.exifOrientation = exifOrientation;
        this.exifDegrees = exifDegrees;
        this.exifTranslation = exifTranslation;
    }

    public int getExifOrientation() {
        return exifOrientation;
    }

    public int getExifDegrees() {
        return exifDegrees;
    }

    public int getExifTranslation() {
        return exifTranslation;
    }
}
