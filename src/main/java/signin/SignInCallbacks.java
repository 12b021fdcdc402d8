/*
 * Binder interface through which a sign-in result is delivered as a SignInResponse.
 */
package signin;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {
    void onResult(SignInResponse response);
}
