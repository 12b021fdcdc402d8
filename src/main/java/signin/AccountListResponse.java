package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class AccountListResponse extends y1.a_2 implements v1.l_2 {
    public static final Parcelable.Creator<AccountListResponse> CREATOR = new AccountListResponseCreator();

    private final List scopes;
    private final String accountId;

    public AccountListResponse(List accounts, String name) {
        this.scopes = accounts;
        this.accountId = name;
    }

    @Override
    public final Status a() {
        return accountId != null ? Status.i : Status.m;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        List scopes = this.scopes;
        int start = y1.c_2.a(out);
        y1.c_2.q(out, 1, scopes, false);
        y1.c_2.p(out, 2, this.accountId, false);
        y1.c_2.b(out, start);
    }
}
