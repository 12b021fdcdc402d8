package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();
    final int sessionId;
    final zat options;

    SignInRequest(int sessionId, zat options) {
        this.sessionId = sessionId;
        this.options = options;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.sessionId);
        SafeParcelWriter.writeParcelable(out, 2, this.options, flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
