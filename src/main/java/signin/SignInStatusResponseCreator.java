package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class SignInStatusResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        int resultCode = 0;
        int i = y1.b_2.w(parcel);
        Intent data = null;
        while (parcel.dataPosition() < i) {
            int readPos = y1.b_2.o(parcel);
            switch (y1.b_2.i(readPos)) {
                case 1:
                    versionCode = y1.b_2.q(parcel, readPos);
                    break;
                case 2:
                    resultCode = y1.b_2.q(parcel, readPos);
                    break;
                case 3:
                    data = y1.b_2.c(parcel, readPos, Intent.CREATOR);
                    break;
                default:
                    y1.b_2.v(parcel, readPos);
                    break;
            }
        }
        y1.b_2.h(parcel, i);
        return new SignInStatusResponse(versionCode, resultCode, data);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new SignInStatusResponse[size];
    }
}
