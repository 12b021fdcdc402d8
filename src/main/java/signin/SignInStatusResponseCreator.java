/*
 * Decodes a SignInStatusResponse by reading field headers up to the object's end offset, taking
 * field 1 as the version code, field 2 as the result code and field 3 as an Intent.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInStatusResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        // Both ints default to 0 when absent, so a parcel without field 2 yields result code 0 and
        // a success status.
        int resultCode = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Intent data = null;
        while (parcel.dataPosition() < end) {
            int readPos = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readPos)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readPos);
                    break;
                case 2:
                    resultCode = SafeParcelReader.readInt(parcel, readPos);
                    break;
                case 3:
                    data = SafeParcelReader.createParcelable(parcel, readPos, Intent.CREATOR);
                    break;
                default:
                    // Unknown field ids are skipped rather than failing the read.
                    SafeParcelReader.skipUnknownField(parcel, readPos);
                    break;
            }
        }
        // Fails unless the read stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInStatusResponse(versionCode, resultCode, data);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new SignInStatusResponse[size];
    }
}
