/*
 * Play services API client that sends TelemetryData to the client telemetry service. The static
 * Api ties TelemetryClientFactory, which builds the TelemetryServiceClient used for binding, to a
 * client key. log wraps the data in a TelemetryRequestCallback, builds it into a task API call,
 * and submits it through doBestEffortWrite, returning the Task that the callback completes.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zaf;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {
    private static final Api.AbstractClientBuilder CLIENT_BUILDER = new TelemetryClientFactory();
    private static final Api.ClientKey CLIENT_KEY = new Api.ClientKey<>();
    private static final Api API = new Api<>("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);
    public static final int defaultFeature = 0;

    public TelemetryClient(Context context, TelemetryLoggingOptions options) {
        super(context, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override // TelemetryLoggingClient
    public final Task<Void> log(TelemetryData data) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(zaf.zaa);
        builder.setAutoResolveMissingFeatures(false);
        // The callback runs once the service is bound and is the one that resolves the returned
        // Task.
        builder.run(new TelemetryRequestCallback(data));
        return doBestEffortWrite(builder.build());
    }
}
