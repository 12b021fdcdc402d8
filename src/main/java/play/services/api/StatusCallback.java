/*
 * Binder interface that delivers a Status to onResult; the nested stub registers the given
 * interface descriptor and unmarshals incoming transactions.
 */
package play.services.api;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

public interface StatusCallback extends IInterface {
    void onResult(Status status);

    abstract class StatusCallbackStub extends zab implements StatusCallback {
        public StatusCallbackStub() {
            super("com.google.android.gms.common.api.internal.IStatusCallback");
        }

        @Override
        protected final boolean zaa(int code, Parcel data, Parcel reply, int flags) {
            // Only transaction code 1 is handled: its Status is read with Status.CREATOR, then
            // onResult runs; any other code returns false and is left unhandled.
            if (code == 1) {
                Status status = (Status) zac.zaa(data, Status.CREATOR);
                zac.zab(data);
                this.onResult(status);
                return true;
            }
            return false;
        }
    }
}
