package play.services.api;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
    void onResult(Status status);

    abstract class StatusCallbackStub extends h2.b_2 implements StatusCallback {
        public StatusCallbackStub() {
            super("com.google.android.gms.common.api.internal.IStatusCallback");
        }

        @Override
        protected final boolean s0(int code, Parcel data, Parcel reply, int flags) {
            if (code == 1) {
                Status status = (Status) h2.c_2.a(data, Status.CREATOR);
                h2.c_2.b(data);
                this.onResult(status);
                return true;
            }
            return false;
        }
    }
}
