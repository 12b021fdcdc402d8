/*
 * Waits for one ConnectionResult per ApiKey and completes a task when all have reported. The
 * constructor maps each key to null, so duplicate keys collapse and the countdown equals the
 * number of distinct keys; each addResult stores the result and message and counts down. At zero,
 * the task fails with an AvailabilityException over every result if any was unsuccessful, and
 * otherwise succeeds with the map of messages.
 */
package play.services.api;

import java.util.Set;
import androidx.collection.ArrayMap;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultAggregator {
    private ArrayMap pendingResults;
    private ArrayMap pendingMessages;

    private TaskCompletionSource callback;
    private int remaining;
    private boolean hasError;

    public ResultAggregator(Iterable<ApiKey> apiKeys) {
        pendingResults = new ArrayMap();
        pendingMessages = new ArrayMap();
        callback = new TaskCompletionSource();
        for (ApiKey api : apiKeys)
            pendingResults.put(api, null);
        remaining = pendingResults.size();
    }

    public final Set getApiKeys() {
        return this.pendingResults.keySet();
    }

    public final void addResult(ApiKey api, ConnectionResult result, String message) {
        pendingResults.put(api, result);
        pendingMessages.put(api, message);
        // Each call counts down once, even for a key already reported.
        remaining--;

        if (!result.isSuccess()) {
            hasError = true;
        }

        if (remaining == 0) {
            if (hasError) {
                callback.setException(new AvailabilityException(pendingResults));
                return;
            }
            callback.setResult(pendingMessages);
        }
    }
}
