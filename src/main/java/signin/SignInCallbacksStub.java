package signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub
        extends h2.b_2
        implements SignInCallbacks {

    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean s0(int code, Parcel source, Parcel target, int flags) {
        switch (code) {
            case 3:
                u1.a_2 connectionResult = (u1.a_2) h2.c_2.a(source, u1.a_2.CREATOR);
                SignInStatusResponse statusResponse = (SignInStatusResponse) h2.c_2.a(source, SignInStatusResponse.CREATOR);
                h2.c_2.b(source);
                break;
            case 4:
                Status status = (Status) h2.c_2.a(source, Status.CREATOR);
                h2.c_2.b(source);
                break;
            case 6:
                Status resultStatus = (Status) h2.c_2.a(source, Status.CREATOR);
                h2.c_2.b(source);
                break;
            case 7:
                Status accountStatus = (Status) h2.c_2.a(source, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) h2.c_2.a(source, GoogleSignInAccount.CREATOR);
                h2.c_2.b(source);
                break;
            case 8:
                SignInResponse response = (SignInResponse) h2.c_2.a(source, SignInResponse.CREATOR);
                h2.c_2.b(source);
                onResult(response);
                break;
            case 9:
                AccountListResponse accountList = (AccountListResponse) h2.c_2.a(source, AccountListResponse.CREATOR);
                h2.c_2.b(source);
                break;
            default:
                return false;
        }

        target.writeNoException();
        return true;
    }
}
