package telemetry;

import android.content.Context;
import android.os.Looper;

import x1.u_2;

final class TelemetryClientFactory extends v1.a_2.a_3 {
    @Override
    public final v1.a_2.f_2 b(Context context, Looper looper, x1.e_2 settings, Object options, w1.c_2 bundleCallback, w1.h_2 connectionFailedListener) {
        return new TelemetryServiceClient(context, looper, settings, (u_2) options, bundleCallback, connectionFailedListener);
    }
}
