/*
 * Parcelable sign-in request holding a version code and an options object, written as fields 1 and
 * 2 so SignInRequestCreator can read them back.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();
    final int versionCode;
    final zat options;

    SignInRequest(int versionCode, zat options) {
        this.versionCode = versionCode;
        this.options = options;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.versionCode);
        // The false argument omits the field when options is null, and the creator then leaves
        // options null.
        SafeParcelWriter.writeParcelable(out, 2, this.options, flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
