/*
 * Builder that the Api uses to turn the framework's connection arguments into a
 * TelemetryServiceClient. The options arrive untyped and are cast, so the Api must be given
 * TelemetryLoggingOptions or this throws ClassCastException.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

final class TelemetryClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        return new TelemetryServiceClient(context, looper, settings, (TelemetryLoggingOptions) options, connectionCallbacks, connectionFailedListener);
    }
}
