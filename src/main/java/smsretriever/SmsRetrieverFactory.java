/*
 * Returns the library's SmsRetrieverClient for an activity through a single static entry point.
 */
package smsretriever;

import android.app.Activity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

public final class SmsRetrieverFactory {
    public static SmsRetrieverClient create(Activity activity) {
        return SmsRetriever.getClient(activity);
    }
}
