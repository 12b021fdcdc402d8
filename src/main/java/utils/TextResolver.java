/*
 * Builds an android.resource URI for a raw resource from the package name and its numeric id.
 */
package utils;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.RawRes;

public class TextResolver {

    public static Uri resolve(Context context, @RawRes int rawRes) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + rawRes);
    }
}
