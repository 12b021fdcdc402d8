package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int sessionId = 0;
        int i = SafeParcelReader.validateObjectHeader(parcel);
        zat options = null;
        while (parcel.dataPosition() < i) {
            int readPos = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readPos)) {
                case 1:
                    sessionId = SafeParcelReader.readInt(parcel, readPos);
                    break;
                case 2:
                    options = SafeParcelReader.createParcelable(parcel, readPos, zat.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readPos);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new SignInRequest(sessionId, options);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInRequest[size];
    }
}
