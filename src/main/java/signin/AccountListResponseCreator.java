/*
 * Rebuilds an AccountListResponse from a parcel by reading field headers up to the end offset
 * taken from the object header, keeping field 1 as the scope list and field 2 as the account id.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountListResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields that never appear stay null; a null account id later yields a canceled status.
        ArrayList<String> scopes = null;
        String accountId = null;
        // Fields may arrive in any order, since each header's id picks the case; unknown ids are
        // skipped, so parcels with extra fields still decode.
        while (parcel.dataPosition() < end) {
            int readPos = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readPos)) {
                case 1:
                    scopes = SafeParcelReader.createStringList(parcel, readPos);
                    break;
                case 2:
                    accountId = SafeParcelReader.createString(parcel, readPos);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readPos);
                    break;
            }
        }
        // Fails unless reading stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AccountListResponse(scopes, accountId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountListResponse[size];
    }
}
