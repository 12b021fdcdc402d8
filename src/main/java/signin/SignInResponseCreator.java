/*
 * Decodes a SignInResponse by walking field headers up to the end offset. Field 1 is the version
 * code, field 2 the ConnectionResult and field 3 the resolution, each built with its own CREATOR.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResponseCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Absent fields keep these defaults: version 0 and null objects.
        int versionCode = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ConnectionResult connectionResult = null;
        zav resolution = null;
        // Each pass reads one header and its id picks the case, so the order of fields in the
        // parcel does not matter.
        while (parcel.dataPosition() < end) {
            int readPos = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readPos)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readPos);
                    break;
                case 2:
                    connectionResult = SafeParcelReader.createParcelable(parcel, readPos, ConnectionResult.CREATOR);
                    break;
                case 3:
                    resolution = SafeParcelReader.createParcelable(parcel, readPos, zav.CREATOR);
                    break;
                default:
                    // Unknown field ids are skipped rather than failing the read.
                    SafeParcelReader.skipUnknownField(parcel, readPos);
                    break;
            }
        }
        // Fails unless reading ended exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInResponse(versionCode, connectionResult, resolution);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new SignInResponse[size];
    }
}
