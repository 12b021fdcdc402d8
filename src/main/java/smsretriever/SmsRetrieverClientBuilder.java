/*
 * Builds the connection client for the SmsRetriever API by passing the context, looper, settings
 * and both connection listeners to SmsRetrieverClientFactory.create.
 */
package smsretriever;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.phone.SmsRetrieverClientFactory;
import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.internal.ClientSettings;

final class SmsRetrieverClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object typedOptions, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        // The cast throws ClassCastException if options of another type are passed; null passes
        // through.
        Api.ApiOptions.NoOptions options = (Api.ApiOptions.NoOptions) typedOptions;
        return SmsRetrieverClientFactory.create(context, looper, settings, callbacks, listener);
    }
}
