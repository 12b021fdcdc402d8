package settings;

import api.ApiClient;

import ir.welvotia.taxi.controller.MyApp;

import java.util.LinkedList;
import java.util.Queue;

import app.model.AuthTokens;

import r9.b0_2;

public class TokenRefresher {
    private static TokenRefresher instance;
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
            if (MyApp.settings.getAccessToken() == null || MyApp.settings.getAccessToken().trim().isEmpty()) {
                return;
            }

            ApiClient apiClient = new ApiClient();
            b0_2<AuthTokens> response = apiClient.getService().refreshTokens(MyApp.settings.getAccessToken()).b();

            if (response.d()) {
                AuthTokens tokens = response.a();
                String newAccessToken = tokens.getAccessToken();
                String newRefreshToken = tokens.getRefreshToken();
                MyApp.settings.setRefreshToken(newAccessToken);
                MyApp.settings.setAccessToken(newRefreshToken);
            }
        } catch (Exception e) {
            onRefreshError();
        } finally {
            refreshing = false;

            if (MyApp.settings.getAccessToken() == null || MyApp.settings.getAccessToken().trim().isEmpty()) {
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
