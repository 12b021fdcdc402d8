package smsretriever;

import android.app.Activity;

public final class SmsRetrieverFactory {
    public static SmsRetrieverBaseClient create(Activity activity) {
        return new g2.b_2(activity);
    }
}
