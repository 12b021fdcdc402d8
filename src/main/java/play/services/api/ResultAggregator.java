package play.services.api;

import java.util.Set;

public final class ResultAggregator {
    private n.a_2 pendingResults;
    private n.a_2 pendingMessages;

    private s2.h_2 callback;
    private int remaining;
    private boolean hasError;

    public final Set getApiKeys() {
        return this.pendingResults.keySet();
    }

    public final void addResult(ApiKey api, u1.a_2 result, String message) {
        pendingResults.put(api, result);
        pendingMessages.put(api, message);
        remaining--;

        if (!result.u()) {
            hasError = true;
        }

        if (remaining == 0) {
            if (hasError) {
                n.a_2 results = pendingResults;
                v1.c_2 exception = new v1.c_2(results);
                callback.b(exception);
                return;
            }
            callback.c(pendingMessages);
        }
    }
}
