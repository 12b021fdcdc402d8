package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

public class ContactUtils {

    // a phone number opens the dialer, anything else is opened as a link
    public static void open(Context context, String value) {
        Intent intent;
        if (PhoneNumberUtils.isGlobalPhoneNumber(value))
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value));
        else
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
        // NEW_TASK lets a context that is not an activity start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when nothing can handle the URI.
        context.startActivity(intent);
    }
}
