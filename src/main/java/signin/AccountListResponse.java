/*
 * Parcelable result carrying a list of scope strings and an account id, written in the
 * field-numbered layout that AccountListResponseCreator reads back. Its status depends only on
 * whether the account id is present.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AccountListResponse extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<AccountListResponse> CREATOR = new AccountListResponseCreator();

    private final List scopes;
    private final String accountId;

    public AccountListResponse(List scopes, String accountId) {
        this.scopes = scopes;
        this.accountId = accountId;
    }

    @Override
    public final Status getStatus() {
        // A non-null account id gives RESULT_SUCCESS; null, including when the creator found no
        // field 2, gives RESULT_CANCELED.
        return accountId != null ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Field ids 1 and 2 must match the cases in AccountListResponseCreator; the start position
        // lets the header be completed after all fields are written.
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeStringList(out, 1, this.scopes, false);
        SafeParcelWriter.writeString(out, 2, this.accountId, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
