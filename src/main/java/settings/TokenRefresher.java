/*
 * Runs access-token refreshes through a lazily created singleton. refreshToken queues the caller's
 * task, refreshes the token pair synchronously with the stored refresh token, saves both new
 * tokens on success, and then runs the queued tasks on the calling thread while still holding the
 * lock.
 */
package settings;

import taxi.api.ApiClient;

import ir.welvotia.taxi.controller.MyApp;

import java.util.LinkedList;
import java.util.Queue;

import app.model.AuthTokens;

import retrofit2.Response;

public class TokenRefresher {
    private static TokenRefresher instance;
    /**
     * refreshToken is synchronized and clears this flag before returning, so another thread never
     * sees it true; only a re-entrant call on the same thread finds it set, and that call's task
     * is queued.
     */
    private boolean refreshing = false;
    private final Queue<Runnable> pendingTasks = new LinkedList<>();

    public static synchronized TokenRefresher getInstance() {
        if (instance == null) {
            instance = new TokenRefresher();
        }
        return instance;
    }

    public synchronized void refreshToken(final Runnable task) {
        if (refreshing) {
            pendingTasks.add(task);
            return;
        }

        refreshing = true;
        try {
            if (MyApp.prefManager.getAccessToken() == null || MyApp.prefManager.getAccessToken().trim().isEmpty()) {
                // With no access token stored, the task is neither queued nor run; the finally
                // block still clears the flag.
                return;
            }
            pendingTasks.add(task);

            ApiClient apiClient = new ApiClient();
            Response<AuthTokens> response = apiClient.getAuthApi().refreshToken(MyApp.prefManager.getRefreshToken()).execute();

            // A failed response keeps the old tokens and the tasks still run; a success with a
            // null body throws and goes to the catch.
            if (response.isSuccessful()) {
                AuthTokens tokens = response.body();
                String newAccessToken = tokens.getAccessToken();
                String newRefreshToken = tokens.getRefreshToken();
                MyApp.prefManager.setRefreshToken(newRefreshToken);
                MyApp.prefManager.setAccessToken(newAccessToken);
            }
        } catch (Exception e) {
            onRefreshError();
        } finally {
            refreshing = false;

            // If no access token remains, already queued tasks stay in the queue until a later
            // call drains them.
            if (MyApp.prefManager.getAccessToken() == null || MyApp.prefManager.getAccessToken().trim().isEmpty()) {
                return;
            }
            // Run all pending tasks
            while (!pendingTasks.isEmpty()) {
                Runnable pending = pendingTasks.poll();
                if (pending != null) {
                    pending.run();
                }
            }
        }
    }

    private void onRefreshError() {

    }
}
