package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import h2.f_2;

import x1.h_2;
import x1.u_2;

public final class TelemetryServiceClient extends h_2 {
    private final u_2 clientSettings;

    public TelemetryServiceClient(Context context, Looper looper, x1.e_2 settings, u_2 options, w1.c_2 bundleCallback, w1.h_2 connectionFailedListener) {
        super(context, looper, 270, settings, bundleCallback, connectionFailedListener);
        this.clientSettings = options;
    }

    @Override
    protected final String D() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String E() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean H() {
        return true;
    }

    @Override
    public final int f() {
        return 203400000;
    }

    @Override
    protected final IInterface r(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(iBinder);
    }

    @Override
    public final u1.c_2[] u() {
        return f_2.b;
    }

    @Override
    protected final Bundle z() {
        return this.clientSettings.d();
    }
}
