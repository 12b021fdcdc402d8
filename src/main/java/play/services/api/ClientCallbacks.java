/*
 * Callbacks for a connection result, a suspension cause, or a completed connection with its
 * account accessor and scope set.
 */
package play.services.api;

import java.util.Set;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;

public interface ClientCallbacks {
    void onConnectionResult(ConnectionResult result);

    void onSuspended(int cause);

    void onConnected(IAccountAccessor accountAccessor, Set scopes);
}
