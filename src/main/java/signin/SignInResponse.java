/*
 * Parcelable reply to a sign-in request, carrying a version code, a ConnectionResult and a
 * resolution object. These are exposed through getters and written as fields 1 to 3, which
 * SignInResponseCreator reads back. SignInCallbacksStub decodes it for transaction code 8 and
 * hands it to onResult.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();

    final int versionCode;
    private final ConnectionResult connectionResult;
    private final zav resolution;

    SignInResponse(int versionCode, ConnectionResult connectionResult, zav resolution) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.resolution = resolution;
    }

    public final ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    public final zav getResolution() {
        return resolution;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.versionCode);
        // The false argument omits a null parcelable, so a null connection result or resolution
        // comes back as null from the creator.
        SafeParcelWriter.writeParcelable(out, 2,  this.connectionResult, flags, false);
        SafeParcelWriter.writeParcelable(out, 3,  this.resolution, flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
