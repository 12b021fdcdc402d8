/*
 * Receives incoming binder transactions for the sign-in callbacks interface and dispatches them by
 * code. Codes 3, 4, 6, 7 and 9 decode their arguments from source with the matching CREATOR and
 * then drop them; only code 8 forwards its decoded SignInResponse to the abstract onResult. Any
 * other code returns false to report the transaction as unhandled.
 */
package signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

public abstract class SignInCallbacksStub
        extends zab
        implements SignInCallbacks {

    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean zaa(int code, Parcel source, Parcel target, int flags) {
        switch (code) {
            case 3:
                ConnectionResult connectionResult = (ConnectionResult) zac.zaa(source, ConnectionResult.CREATOR);
                SignInStatusResponse statusResponse = (SignInStatusResponse) zac.zaa(source, SignInStatusResponse.CREATOR);
                zac.zab(source);
                break;
            case 4:
                Status status = (Status) zac.zaa(source, Status.CREATOR);
                zac.zab(source);
                break;
            case 6:
                Status resultStatus = (Status) zac.zaa(source, Status.CREATOR);
                zac.zab(source);
                break;
            case 7:
                Status accountStatus = (Status) zac.zaa(source, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) zac.zaa(source, GoogleSignInAccount.CREATOR);
                zac.zab(source);
                break;
            case 8:
                SignInResponse response = (SignInResponse) zac.zaa(source, SignInResponse.CREATOR);
                zac.zab(source);
                // onResult runs only after the source parcel has been read, so an implementation
                // receives a fully decoded response.
                onResult(response);
                break;
            case 9:
                AccountListResponse accountList = (AccountListResponse) zac.zaa(source, AccountListResponse.CREATOR);
                zac.zab(source);
                break;
            default:
                return false;
        }

        // The no-exception marker is written to the reply only for codes the switch handled, since
        // the default case returns before reaching it.
        target.writeNoException();
        return true;
    }
}
