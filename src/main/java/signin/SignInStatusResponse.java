package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class SignInStatusResponse extends y1.a_2 implements v1.l_2 {
    public static final Parcelable.Creator<SignInStatusResponse> CREATOR = new SignInStatusResponseCreator();
    final int versionCode;
    private int resultCode;
    private Intent data;

    public SignInStatusResponse() {
        this(2, 0, null);
    }

    @Override
    public final Status a() {
        if (this.resultCode == 0) {
            return Status.i;
        }
        return Status.m;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int versionCode = this.versionCode;
        int i = y1.c_2.a(out);
        y1.c_2.j(out, 1, versionCode);
        y1.c_2.j(out, 2, this.resultCode);
        y1.c_2.o(out, 3, this.data, flags, false);
        y1.c_2.b(out, i);
    }

    SignInStatusResponse(int versionCode, int resultCode, Intent data) {
        this.versionCode = versionCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
