package signin;

import android.os.Parcel;
import android.os.Parcelable;

import x1.i0_2;

public final class SignInRequest extends y1.a_2 {
    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();
    final int sessionId;
    final i0_2 options;

    SignInRequest(int sessionId, i0_2 options) {
        this.sessionId = sessionId;
        this.options = options;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = y1.c_2.a(out);
        y1.c_2.j(out, 1, this.sessionId);
        y1.c_2.o(out, 2, this.options, flags, false);
        y1.c_2.b(out, start);
    }
}
