package socket;

import androidx.work.Data;

import b1.j_2;
import b1.k_2;
import b1.s_2;

import b5.b_2;
import b5.e_2;
import b5.g_2;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.controller.webSocket.DingiWorkerBack2Front;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import utils.Logger;
import utils.NetworkUtil;
import utils.NumberFormatter;

import org.json.JSONException;
import org.json.JSONObject;

import settings.TokenRefresher;

import t7.z_2;

import taxi.api.ApiClient;

/**
 * responsible to manage socket
 */

public class SocketManager {
    private static SocketManager instance;

    private SocketManager() {
        Logger.log("socket connected dingiConnection :)");
        connect(this);
    }

    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            Logger.log("instance is null Create new connection :)");
            instance = new SocketManager();
        } else {
            e_2 s = instance.socket;
            if (s == null) {
                Logger.log("socket is null try connecting socket :)");
                instance.connect(instance);
            } else if (!s.z()) {
                Logger.log("socket is not connected try reconnect socket :)");
                instance.reconnect();
            } else {
                Logger.log("socket is connected");
            }
        }
        return instance;
    }

    private final String messageEvent = "message";
    private final String errorEvent = "error";

    private e_2 socket = null;

    private void connect(SocketManager socketManager) {
        if (MyApp.prefs.getToken() == null) {

            return;
        }
        if (!NetworkUtil.isAvailable(MyApp.context)) {

            return;
        }
        g_2 options = b_2.a_2.c();
        options.i("/driverSocket");
        options.e(true);
        options.n(true);
        options.o(30);
        options.p(10000L);
        options.t(60 * 1000L);
        options.u(new String[]{"websocket"});
        options.v(false);
        Map<String, String> headers = new HashMap<>();
        headers.put("x-auth-token", MyApp.prefs.getToken());
        options.c(headers);
        try {
            z_2 client = ApiClient.createClient(new z_2.a_2());
            b_2.a(client);
            b_2.b(client);
            socketManager.socket = b_2.c(MyApp.prefs.getSocketUrl(), options.a());
            socketManager.socket.y();
            Logger.log("MA_SOCKET", "Connect", socketManager.socket.E());
            Logger.log("socket connected :)");
            registerListeners();
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    public void disconnect() {
        try {
            if (instance.socket != null) {
                removeListeners();
                instance.socket.B();
                instance.socket.x();
            }
            instance.socket = null;
            Logger.log("socket connection closed");
            Logger.log("MA_SOCKET", "tryDisconnect");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reconnect() {
        Logger.log("MA_SOCKET", "tryReconnect", instance.socket.E());
        disconnect();
        SocketManager.getInstance();
    }

    private void registerListeners() {
        removeListeners();

        // Make a connected connect message for debugging purpose
        socket.e("connect", new c5.a_2.a_3() {
            @Override
            public void a(Object... objects) {
                Logger.log("MA_SOCKET", "connect 1",
                        SocketManager.instance.socket.E());
                Logger.log("socket is stable");
            }
        });

        // Make a connected disconnect message for debugging purpose
        socket.e("disconnect", new c5.a_2.a_3() {
            @Override
            public void a(Object... objects) {
                Logger.log("MA_SOCKET", "disconnect",
                        SocketManager.instance.socket.E(), objects[0].toString());
            }
        });

        // Make a connected message listener for debugging purpose and process it in worker
        socket.e(messageEvent, new c5.a_2.a_3() {
            @Override
            public void a(Object... objects) {
                Logger.log("MA_SOCKET", "MESSAGE",
                        SocketManager.instance.socket.E(), objects[1]);
                enqueueMessageWork(objects[0].toString());
                SocketManager.this.socket.a("receipt", objects[1]);
            }
        });

        // Make a connected error listener for debugging purpose and submit task if error code is 401
        socket.e(errorEvent, new c5.a_2.a_3() {
            @Override
            public void a(Object... objects) {
                Logger.logError(objects[0].toString());
                try {
                    if (NumberFormatter.getInt(new JSONObject(objects[0].toString()),
                            "statusCode", 400) == 401) {
                        submitTask();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    private void submitTask() {
        try {
            if (MyApp.prefs.getRefreshToken() != null && !MyApp.prefs.getRefreshToken().trim().equals("")) {

                TokenRefresher tokenRefresher = TokenRefresher.getInstance();
                tokenRefresher.refreshToken(SocketManager::doNothing);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void doNothing() {
    }

    private void enqueueMessageWork(String message) {
        try {
            Logger.log(message);
            b1.b_2 constraints = new b1.b_2.a_2()
                    .b(j_2.CONNECTED)
                    .a();

            Data inputData = new Data.Builder()
                    .putString("pushMessage", message)
                    .build();

            k_2 sendRequest =
                    new k_2.a_2(DingiWorkerBack2Front.class)
                            .h(constraints)
                            .k(inputData)
                            .a();
            s_2.e(MyApp.context)
                    .c(sendRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void removeListeners() {
        try {
            socket.c("disconnect");
            socket.c(messageEvent);
            socket.c(errorEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
