/*
 * Parcelable status reply carrying a version code, an integer result code and an optional Intent.
 * These are written as fields 1 to 3 and read back by SignInStatusResponseCreator, and the status
 * is derived from the result code alone.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInStatusResponse extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<SignInStatusResponse> CREATOR = new SignInStatusResponseCreator();
    final int versionCode;
    private int resultCode;
    private Intent data;

    public SignInStatusResponse() {
        // The no-argument form fixes version 2, result code 0 and no data, so it reports success.
        this(2, 0, null);
    }

    @Override
    public final Status getStatus() {
        // Only result code 0 maps to RESULT_SUCCESS; any other code, such as 1, maps to
        // RESULT_CANCELED.
        if (this.resultCode == 0) {
            return Status.RESULT_SUCCESS;
        }
        return Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.versionCode);
        SafeParcelWriter.writeInt(out, 2, this.resultCode);
        // A null Intent is omitted, and the creator then leaves data null.
        SafeParcelWriter.writeParcelable(out, 3, this.data, flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    SignInStatusResponse(int versionCode, int resultCode, Intent data) {
        this.versionCode = versionCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
