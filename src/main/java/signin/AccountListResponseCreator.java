package signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class AccountListResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = y1.b_2.w(parcel);
        ArrayList<String> scopes = null;
        String accountId = null;
        while (parcel.dataPosition() < end) {
            int readPos = y1.b_2.o(parcel);
            switch (y1.b_2.i(readPos)) {
                case 1:
                    scopes = y1.b_2.e(parcel, readPos);
                    break;
                case 2:
                    accountId = y1.b_2.d(parcel, readPos);
                    break;
                default:
                    y1.b_2.v(parcel, readPos);
                    break;
            }
        }
        y1.b_2.h(parcel, end);
        return new AccountListResponse(scopes, accountId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountListResponse[size];
    }
}
