package telemetry;

import s2.h_2;

import play.services.api.i_2;

import x1.r_2;

public final class TelemetryRequestCallback implements i_2 {
    public final r_2 request;

    public TelemetryRequestCallback(r_2 request) {
        this.request = request;
    }

    @Override
    public final void accept(Object telemetryServiceClient, Object taskCompletionSource) {
        x1.c_2 telemetryServiceClient2 = (TelemetryServiceClient) telemetryServiceClient;
        h_2 taskCompletionSource2 = (h_2) taskCompletionSource;
        int defaultFeature = TelemetryClient.defaultFeature;
        ((TelemetryServiceProxy) telemetryServiceClient2.C()).sendTelemetryData(
                request);
        taskCompletionSource2.c(null);
    }
}
