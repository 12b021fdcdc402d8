/*
 * Opens the dialer with the number filled in, so the user still confirms the call.
 */
package tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PhoneCaller {

    public static void call(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
