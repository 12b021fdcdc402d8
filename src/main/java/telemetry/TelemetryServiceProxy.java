/*
 * Wraps a binder for the client telemetry service interface named in the constructor;
 * sendTelemetryData passes the data and the parcel from zaa() to zac.zad, then hands that parcel
 * to zad with code 1.
 */
package telemetry;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

public final class TelemetryServiceProxy extends zaa {
    TelemetryServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    public final void sendTelemetryData(TelemetryData data) throws RemoteException {
        Parcel parcel = zaa();
        zac.zad(parcel, data);
        zad(1, parcel);
    }
}
