package signin;

import android.os.Parcel;
import android.os.Parcelable;

import x1.k0_2;

public final class SignInResponseCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        int i = y1.b_2.w(parcel);
        u1.a_2 connectionResult = null;
        k0_2 resoluion = null;
        while (parcel.dataPosition() < i) {
            int readPos = y1.b_2.o(parcel);
            switch (y1.b_2.i(readPos)) {
                case 1:
                    versionCode = y1.b_2.q(parcel, readPos);
                    break;
                case 2:
                    connectionResult = y1.b_2.c(parcel, readPos, u1.a_2.CREATOR);
                    break;
                case 3:
                    resoluion = y1.b_2.c(parcel, readPos, k0_2.CREATOR);
                    break;
                default:
                    y1.b_2.v(parcel, readPos);
                    break;
            }
        }
        y1.b_2.h(parcel, i);
        return new SignInResponse(versionCode, connectionResult, resoluion);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new SignInResponse[size];
    }
}
