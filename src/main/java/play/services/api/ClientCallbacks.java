package play.services.api;

import java.util.Set;

public interface ClientCallbacks {
    void onConnectionResult(u1.a_2 result);

    void onSuspended(int cause);

    void onConnected(x1.j_2 accountAccessor, Set scopes);
}
