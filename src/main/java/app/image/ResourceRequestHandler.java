package app.image;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;

class ResourceRequestHandler extends RequestHandler {
    private final Context context;

    ResourceRequestHandler(Context context) {
        this.context = context;
    }

    @Override public boolean canHandleRequest(ResourceRequest data) {
        if (data.resourceId != 0) return true;
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(data.uri.getScheme());
    }

    @Override public Result load(ResourceRequest data, int networkPolicy)
            throws FileNotFoundException {
        Resources res = ResourceUtils.getResources(context, data);
        int id = ResourceUtils.getResourceId(res, data);
        Bitmap bitmap = decodeResourceBitmap(res, id, data);
        return new Result(bitmap, ImageLoader.LoadedFrom.DISK);
    }

    private static Bitmap decodeResourceBitmap(Resources res, int id, ResourceRequest request) {
        // When a sample size is needed, read the bounds first to compute it.
        BitmapFactory.Options options = RequestHandler.createBitmapOptions(request);
        if (RequestHandler.requiresInSampleSize(options)) {
            BitmapFactory.decodeResource(res, id, options);
            RequestHandler.calculateInSampleSize(request.targetWidth, request.targetHeight, options,
                    request);
        }
        return BitmapFactory.decodeResource(res, id, options);
    }
}
