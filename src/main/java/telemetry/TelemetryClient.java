package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

import s2.g_2;

import v1.f_2;

import x1.r_2;
import x1.t_2;
import x1.u_2;

public final class TelemetryClient extends f_2 implements t_2 {
    private static final v1.a_2.a_3 CLIENT_BUILDER = new TelemetryClientFactory();
    private static final v1.a_2.g_2 CLIENT_KEY = new v1.a_2.g_2<>();
    private static final v1.a_2 API = new v1.a_2<>("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);
    public static final int defaultFeature = 0;

    public TelemetryClient(Context context, u_2 options) {
        super(context, API, options, f_2.a_2.c);
    }

    @Override // x1.t_2
    public final g_2<Void> a(r_2 data) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(h2.f_2.a);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryRequestCallback(data));
        return f(builder.build());
    }
}
