package signin;

import android.os.Parcel;
import android.os.Parcelable;

import x1.k0_2;

public final class SignInResponse extends y1.a_2 {
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();

    final int versionCode;
    private final u1.a_2 connectionResult;
    private final k0_2 resolution;

    SignInResponse(int versionCode, u1.a_2 connectionResult, k0_2 resolution) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.resolution = resolution;
    }

    public final u1.a_2 getConnectionResult() {
        return connectionResult;
    }

    public final k0_2 getResolution() {
        return resolution;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = y1.c_2.a(out);
        y1.c_2.j(out, 1, this.versionCode);
        y1.c_2.o(out, 2,  this.connectionResult, flags, false);
        y1.c_2.o(out, 3,  this.resolution, flags, false);
        y1.c_2.b(out, start);
    }
}
