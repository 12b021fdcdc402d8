package signin;

import android.os.Parcel;
import android.os.Parcelable;

import x1.i0_2;

public final class SignInRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int sessionId = 0;
        int i = y1.b_2.w(parcel);
        i0_2 options = null;
        while (parcel.dataPosition() < i) {
            int readPos = y1.b_2.o(parcel);
            switch (y1.b_2.i(readPos)) {
                case 1:
                    sessionId = y1.b_2.q(parcel, readPos);
                    break;
                case 2:
                    options = y1.b_2.c(parcel, readPos, i0_2.CREATOR);
                    break;
                default:
                    y1.b_2.v(parcel, readPos);
                    break;
            }
        }
        y1.b_2.h(parcel, i);
        return new SignInRequest(sessionId, options);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInRequest[size];
    }
}
