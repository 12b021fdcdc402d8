/*
 * Client-side proxy for the sign-in service interface, bound to a binder. signIn puts the request
 * and then the callbacks object into a parcel obtained from the inherited zaa(), and passes that
 * parcel with code 12 to the inherited zac.
 */
package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

public final class SignInServiceProxy extends zaa {
    SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void signIn(SignInRequest request, SignInCallbacks callbacks) throws RemoteException {
        Parcel parcel = zaa();
        zac.zad(parcel, request);
        zac.zae(parcel, callbacks);
        zac(12, parcel);
    }
}
