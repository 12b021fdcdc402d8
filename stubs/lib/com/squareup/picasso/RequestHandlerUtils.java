// stands in for Picasso's package-private decoding helpers (Utils.getResources/getResourceId and the static
// RequestHandler.createBitmapOptions/requiresInSampleSize/calculateInSampleSize) that its own
// ResourceRequestHandler uses; they open them to the decompiled copy app.image.ResourceRequestHandler
package com.squareup.picasso;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;

public final class RequestHandlerUtils {
    public static Resources getResources(Context context, Request data) throws FileNotFoundException {
        return Utils.getResources(context, data);
    }

    public static int getResourceId(Resources resources, Request data) throws FileNotFoundException {
        return Utils.getResourceId(resources, data);
    }

    public static BitmapFactory.Options createBitmapOptions(Request data) {
        return RequestHandler.createBitmapOptions(data);
    }

    public static boolean requiresInSampleSize(BitmapFactory.Options options) {
        return RequestHandler.requiresInSampleSize(options);
    }

    public static void calculateInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options, Request request) {
        RequestHandler.calculateInSampleSize(reqWidth, reqHeight, options, request);
    }
}
