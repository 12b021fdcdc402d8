/*
 * Rebuilds a SignInRequest from a parcel, reading field 1 as the version code and field 2 as the
 * options until the end offset given by the object header.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // When a field is absent, its default holds: the version code stays 0 and the options stay
        // null.
        int versionCode = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zat options = null;
        while (parcel.dataPosition() < end) {
            int readPos = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readPos)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readPos);
                    break;
                case 2:
                    options = SafeParcelReader.createParcelable(parcel, readPos, zat.CREATOR);
                    break;
                default:
                    // Unknown field ids are skipped, so extra fields don't break decoding.
                    SafeParcelReader.skipUnknownField(parcel, readPos);
                    break;
            }
        }
        // Fails unless reading ended exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInRequest(versionCode, options);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInRequest[size];
    }
}
