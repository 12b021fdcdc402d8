/*
 * Keeps one process-wide Socket.IO connection on the /driverSocket path, authenticated with the
 * stored access token and carried over a pinned OkHttp client. getInstance creates the singleton
 * or, on later calls, pushes an existing socket back toward a connected state by building one,
 * calling connect again, or tearing it down and rebuilding it through reconnect. Each "message"
 * event is queued as WorkManager work and acknowledged with a "receipt" emit. An "error" event
 * whose statusCode is 401 starts a token refresh. The listeners, disconnect and reconnect reach
 * the socket through the static instance, so they assume getInstance has already created it.
 */
package socket;

import androidx.work.Data;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.client.SocketOptionBuilder;
import io.socket.emitter.Emitter;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.controller.webSocket.DingiWorkerBack2Front;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import utils.Logger;
import utils.NetworkUtils;
import utils.NumberFormatter;

import org.json.JSONException;
import org.json.JSONObject;

import settings.TokenRefresher;

import okhttp3.OkHttpClient;

import taxi.api.ApiClient;

/**
 * responsible to manage socket
 */

public class SocketManager {
    private static SocketManager instance;

    /**
     * A connection is tried during construction. If there is no token or no network, socket stays
     * null, and the next getInstance call retries through the null branch.
     */
    private SocketManager() {
        Logger.log("socket connected dingiConnection :)");
        connect(this);
    }

    /**
     * The lock stops concurrent callers from creating two instances. reconnect calls back into
     * this method, which the reentrant monitor allows; after disconnect has cleared the socket,
     * that call takes the null branch and connects afresh.
     */
    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            Logger.log("instance is null Create new connection :)");
            instance = new SocketManager();
        } else {
            Socket s = instance.socket;
            if (s == null) {
                Logger.log("socket is null try connecting socket :)");
                instance.connect(instance);
            } else if (!s.connected() && s.isActive()) {
                Logger.log("socket is connecting");
                s.connect();
            } else if (!s.connected()) {
                Logger.log("socket is not connected try reconnect socket :)");
                instance.reconnect();
            } else {
                Logger.log("socket is connected");
            }
        }
        return instance;
    }

    /**
     * removeListeners uses these same names, so it detaches exactly what registerListeners
     * attached.
     */
    private final String messageEvent = "message";
    private final String errorEvent = "error";

    /**
     * Null until connect succeeds, and null again after disconnect; getInstance treats null as a
     * request for a brand-new connection.
     */
    private Socket socket = null;

    /**
     * Writes the result into the given manager's socket field. Both early returns leave that field
     * untouched.
     */
    private void connect(SocketManager socketManager) {
        if (MyApp.prefManager.getAccessToken() == null) {

            return;
        }
        if (!NetworkUtils.isNetworkAvailable(MyApp.context)) {

            return;
        }
        SocketOptionBuilder options = IO.Options.builder();
        options.setPath("/driverSocket");
        options.setForceNew(true);
        options.setReconnection(true);
        // With 30 attempts and a 10000 ms delay, the client retries automatically for roughly five
        // minutes before giving up.
        options.setReconnectionAttempts(30);
        options.setReconnectionDelay(10000L);
        // 60 * 1000 gives a 60000 ms connection timeout.
        options.setTimeout(60 * 1000L);
        // WebSocket is the only transport and upgrade is off, so the handshake never begins on
        // long-polling.
        options.setTransports(new String[]{"websocket"});
        options.setUpgrade(false);
        Map<String, String> headers = new HashMap<>();
        headers.put("x-auth-token", MyApp.prefManager.getAccessToken());
        // The token goes in the Socket.IO auth payload under the x-auth-token key.
        options.setAuth(headers);
        try {
            OkHttpClient client = ApiClient.buildPinnedClient(new OkHttpClient.Builder());
            // These setters are static on IO, so every socket created afterwards in the process
            // shares this pinned client.
            IO.setDefaultOkHttpWebSocketFactory(client);
            IO.setDefaultOkHttpCallFactory(client);
            // forceNew makes every call build a fresh manager instead of reusing one cached for
            // the same URL.
            socketManager.socket = IO.socket(MyApp.prefManager.getSocketUrl(), options.build());
            socketManager.socket.connect();
            Logger.log("MA_SOCKET", "Connect", socketManager.socket.id());
            Logger.log("socket connected :)");
            registerListeners();
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Works on the static instance, not on this. The named listeners are removed first, then off()
     * drops every remaining handler, including the connect one, before closing. The field is
     * cleared even when it was already null, and any exception is printed and swallowed.
     */
    public void disconnect() {
        try {
            if (instance.socket != null) {
                removeListeners();
                instance.socket.off();
                instance.socket.disconnect();
            }
            instance.socket = null;
            Logger.log("socket connection closed");
            Logger.log("MA_SOCKET", "tryDisconnect");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The socket must be non-null, because its id is read before disconnect; getInstance only
     * calls this when the socket exists.
     */
    public void reconnect() {
        Logger.log("MA_SOCKET", "tryReconnect", instance.socket.id());
        disconnect();
        SocketManager.getInstance();
    }

    private void registerListeners() {
        // This clears any earlier disconnect, message and error handlers, so registering again
        // does not stack duplicates of them.
        removeListeners();

        // Make a connected connect message for debugging purpose
        socket.on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                Logger.log("MA_SOCKET", "connect 1",
                        SocketManager.instance.socket.id());
                Logger.log("socket is stable");
            }
        });

        // Make a connected disconnect message for debugging purpose
        socket.on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                Logger.log("MA_SOCKET", "disconnect",
                        SocketManager.instance.socket.id(), objects[0].toString());
            }
        });

        // Make a connected message listener for debugging purpose and process it in worker
        socket.on(messageEvent, new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                // The payload arrives as the first argument. The second argument is logged and
                // then echoed back unchanged in the receipt.
                Logger.log("MA_SOCKET", "MESSAGE",
                        SocketManager.instance.socket.id(), objects[1]);
                enqueueMessageWork(objects[0].toString());
                // The receipt goes out once the work has been queued, not after it runs. Because
                // enqueueMessageWork swallows its own failures, the receipt is sent even if
                // queuing fails.
                SocketManager.this.socket.emit("receipt", objects[1]);
            }
        });

        // Make a connected error listener for debugging purpose and refresh the token if error code is 401
        socket.on(errorEvent, new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                Logger.error(objects[0].toString());
                try {
                    // Only a parsed statusCode of 401 triggers a refresh. A payload that is not
                    // JSON is printed and otherwise ignored.
                    if (NumberFormatter.getInt(new JSONObject(objects[0].toString()),
                            "statusCode", 400) == 401) {
                        refreshToken();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void refreshToken() {
        try {
            // A null or blank refresh token skips the refresh. The callback does nothing, so this
            // method never rebuilds the socket itself.
            if (MyApp.prefManager.getRefreshToken() != null && !MyApp.prefManager.getRefreshToken().trim().equals("")) {

                TokenRefresher.getInstance().refreshToken(SocketManager::doNothing);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void doNothing() {
    }

    /**
     * Each message becomes its own one-time work request, carrying the raw text under the input
     * key "pushMessage". The CONNECTED constraint holds the work until a network is available.
     */
    private void enqueueMessageWork(String message) {
        try {
            Logger.log(message);
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            Data inputData = new Data.Builder()
                    .putString("pushMessage", message)
                    .build();

            OneTimeWorkRequest workRequest =
                    new OneTimeWorkRequest.Builder(DingiWorkerBack2Front.class)
                            .setConstraints(constraints)
                            .setInputData(inputData)
                            .build();
            WorkManager.getInstance(MyApp.context)
                    .enqueue(workRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes handlers by event name only, so the connect handler is left in place here.
     */
    private void removeListeners() {
        try {
            socket.off("disconnect");
            socket.off(messageEvent);
            socket.off(errorEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
