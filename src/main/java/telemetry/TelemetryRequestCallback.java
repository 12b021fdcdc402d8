/*
 * Remote call run against the bound service. It casts the client to TelemetryServiceClient, sends
 * the held TelemetryData through its TelemetryServiceProxy, and resolves the task with null.
 */
package telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TelemetryRequestCallback implements RemoteCall {
    public final TelemetryData request;

    public TelemetryRequestCallback(TelemetryData request) {
        this.request = request;
    }

    @Override
    public final void accept(Object telemetryServiceClient, Object taskCompletionSource) throws RemoteException {
        BaseGmsClient client = (TelemetryServiceClient) telemetryServiceClient;
        TaskCompletionSource completionSource = (TaskCompletionSource) taskCompletionSource;
        ((TelemetryServiceProxy) client.getService()).sendTelemetryData(
                request);
        // The result is set only after the send returns. If the send throws a RemoteException,
        // that exception propagates and this line is never reached.
        completionSource.setResult(null);
    }
}
