/*
 * Lets Picasso load bitmaps from Android resources. canHandleRequest accepts requests that carry a
 * nonzero resource id or an android.resource URI. load resolves the Resources and the id through
 * the helper utilities, decodes the bitmap and reports it as loaded from disk.
 */
package app.image;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import com.squareup.picasso.RequestHandlerUtils;

import java.io.FileNotFoundException;

class ResourceRequestHandler extends RequestHandler {
    private final Context context;

    ResourceRequestHandler(Context context) {
        this.context = context;
    }

    @Override public boolean canHandleRequest(Request data) {
        // A nonzero id is accepted without checking the URI.
        if (data.resourceId != 0) return true;
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(data.uri.getScheme());
    }

    @Override public Result load(Request data, int networkPolicy)
            throws FileNotFoundException {
        Resources res = RequestHandlerUtils.getResources(context, data);
        int id = RequestHandlerUtils.getResourceId(res, data);
        Bitmap bitmap = decodeResourceBitmap(res, id, data);
        return new Result(bitmap, Picasso.LoadedFrom.DISK);
    }

    private static Bitmap decodeResourceBitmap(Resources res, int id, Request request) {
        // When a sample size is needed, read the bounds first to compute it.
        BitmapFactory.Options options = RequestHandlerUtils.createBitmapOptions(request);
        // Only when sampling is needed does the first decode run, so calculateInSampleSize can set
        // the scale from the target size before the real decode.
        if (RequestHandlerUtils.requiresInSampleSize(options)) {
            BitmapFactory.decodeResource(res, id, options);
            RequestHandlerUtils.calculateInSampleSize(request.targetWidth, request.targetHeight, options,
                    request);
        }
        // This decode uses the options as adjusted above, so the result may be smaller than the
        // source resource.
        return BitmapFactory.decodeResource(res, id, options);
    }
}
