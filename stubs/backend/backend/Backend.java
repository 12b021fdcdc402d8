// the stand-in for the taxi company's backend: REST under /api/driver/v3 and socket.io at /driverSocket,
// on 127.0.0.1 and a free port, state in memory from seed.json; the Java calls below are the dispatcher's side
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoServerOptions;
import io.socket.engineio.server.JettyWebSocketHandler;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import org.eclipse.jetty.http.pathmap.ServletPathSpec;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeFilter;
import org.eclipse.jetty.websocket.server.NativeWebSocketServletContainerInitializer;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

public class Backend {
    static final String API = "/api/driver/v3";
    static final List<String> STATES = Arrays.asList("available", "accepted", "seen", "arrived", "pickedUp", "ended", "cancelled");

    static class Driver {
        int code;
        String nationalCode;
        JsonObject profile;
        int online, station, balance, sos;
        boolean located;
        double lat, lng;
        List<JsonObject> turnover = new ArrayList<>();
        List<JsonObject> cardReceipts = new ArrayList<>();
        Map<Integer, JsonObject> meters = new LinkedHashMap<>();
        List<JsonObject> endedMeters = new ArrayList<>();
        List<JsonObject> cancelledMeters = new ArrayList<>();
        String verifyCode, access, refresh;
        long codeTime, lastAlarm;
        SocketIoSocket socket;
    }

    static class Station {
        int code, lwTime;
        String name, closed;
        double lat, lng;
        JsonArray area;
        List<Integer> queue = new ArrayList<>();
    }

    static class Trip {
        int code, stCode, driver, cancelReason, finalPrice, voiceSeconds;
        String uuid, encryptId, state = "available", path = "";
        JsonObject data;
        long call, send, arrived, pug, end;
        boolean seen;
        float distance;
        Set<Integer> offered = new LinkedHashSet<>();
        List<JsonObject> payments = new ArrayList<>();
    }

    final JsonObject config;
    final JsonObject seed;
    final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    final Map<Integer, Station> stations = new LinkedHashMap<>();
    final Map<Integer, Trip> trips = new LinkedHashMap<>();
    final Map<Integer, JsonObject> tariffs = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> rooms = new HashMap<>();
    final Map<String, Driver> accessTokens = new HashMap<>();
    final Map<String, Driver> refreshTokens = new HashMap<>();
    final List<String> receipts = new ArrayList<>();
    final List<String> calls = new ArrayList<>();
    final Map<String, Rest.Reply> nextReplies = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int lastTripCode, lastTmCode, lastMsgId, lastReceipt;

    private final Rest rest = new Rest(this);
    private Server server;
    private String address;

    Backend(JsonObject seed) {
        this.seed = seed;
        config = seed.getAsJsonObject("config");
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("drivers")) {
            JsonObject o = e.getAsJsonObject();
            Driver d = new Driver();
            d.profile = o.getAsJsonObject("profile");
            d.code = d.profile.get("driverCode").getAsInt();
            d.nationalCode = o.get("nationalCode").getAsString();
            d.online = o.get("online").getAsInt();
            d.balance = o.get("balance").getAsInt();
            if (o.has("endedMeters"))
                for (JsonElement m : o.getAsJsonArray("endedMeters"))
                    d.endedMeters.add(m.getAsJsonObject());
            if (o.has("lat")) {
                d.located = true;
                d.lat = o.get("lat").getAsDouble();
                d.lng = o.get("lng").getAsDouble();
            }
            drivers.put(d.code, d);
            rooms.put(d.profile.get("supportRoomCode").getAsString(), new ArrayList<>());
        }
        for (JsonElement e : seed.getAsJsonArray("stations")) {
            JsonObject o = e.getAsJsonObject();
            Station s = new Station();
            s.code = o.get("stCode").getAsInt();
            s.name = o.get("stName").getAsString();
            s.lat = o.get("lat").getAsDouble();
            s.lng = o.get("lng").getAsDouble();
            s.lwTime = o.get("lwTime").getAsInt();
            s.closed = o.has("closed") ? o.get("closed").getAsString() : null;
            s.area = o.getAsJsonArray("area");
            for (JsonElement a : s.area)
                a.getAsJsonObject().addProperty("stCode", s.code);
            stations.put(s.code, s);
        }
        for (JsonElement e : seed.getAsJsonArray("drivers")) {
            JsonObject o = e.getAsJsonObject();
            Driver d = drivers.get(o.getAsJsonObject("profile").get("driverCode").getAsInt());
            if (o.get("station").getAsInt() != 0)
                enterStation(d, stations.get(o.get("station").getAsInt()));
        }
        for (JsonElement e : seed.getAsJsonArray("tariffs"))
            tariffs.put(e.getAsJsonObject().get("tariffCode").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("trips")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            Trip t = newTrip(o.remove("tripCode").getAsInt(), o);
            t.stCode = take(o, "stCode", 0);
            t.voiceSeconds = take(o, "voiceSeconds", 0);
            if (o.has("state")) {
                t.state = o.remove("state").getAsString();
                t.driver = take(o, "driver", 0);
                t.end = now - take(o, "daysAgo", 0) * 86400000L - 3600000L;
                t.send = t.end - take(o, "durationMin", 0) * 60000L;
                t.arrived = t.send + 300000L;
                t.pug = t.arrived + 60000L;
                t.call = t.send - 60000L;
                t.seen = true;
                t.distance = take(o, "distance", 0);
                t.finalPrice = take(o, "finalPrice", 0);
                t.path = o.remove("path").getAsString();
                // its commission in the driver's turnover (the seeded balance already holds it)
                JsonObject c = new JsonObject();
                c.addProperty("comment", "کمیسیون سفر " + t.code);
                c.addProperty("credit", 0);
                c.addProperty("debit", t.finalPrice * config.get("commissionPercent").getAsInt() / 100);
                c.addProperty("saveTime", date(t.end));
                c.addProperty("trackingCode", t.encryptId);
                drivers.get(t.driver).turnover.add(c);
            }
            if (o.has("payments"))
                for (JsonElement p : o.remove("payments").getAsJsonArray())
                    t.payments.add(p.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("chats")) {
            JsonObject o = e.getAsJsonObject();
            addMessage(o.get("roomCode").getAsString(), 0, o.get("senderName").getAsString(), o.get("msg").getAsString());
        }
    }

    private static int take(JsonObject o, String key, int def) {
        JsonElement e = o.remove(key);
        return e == null ? def : e.getAsInt();
    }

    // ---- start and stop

    public static Backend start() {
        System.setProperty("org.eclipse.jetty.LEVEL", "WARN");
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            Backend b = new Backend(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            b.listen();
            return b;
        } catch (Exception e) {
            throw new RuntimeException("backend stand-in did not start", e);
        }
    }

    private void listen() throws Exception {
        EngineIoServer engine = new EngineIoServer(EngineIoServerOptions.newFromDefault());
        SocketIoServer sio = new SocketIoServer(engine);
        sio.namespace("/").on("connection", args -> onSocket((SocketIoSocket) args[0]));

        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        ServletContextHandler ctx = new ServletContextHandler(ServletContextHandler.SESSIONS);
        ctx.setContextPath("/");
        ctx.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest q, HttpServletResponse p) throws IOException {
                engine.handleRequest(new HttpServletRequestWrapper(q) {
                    @Override
                    public boolean isAsyncSupported() {
                        return false;
                    }
                }, p);
            }
        }), "/driverSocket/*");
        NativeWebSocketServletContainerInitializer.configure(ctx, (sc, ws) ->
                ws.addMapping(new ServletPathSpec("/driverSocket/*"), (q, p) -> new JettyWebSocketHandler(engine)));
        WebSocketUpgradeFilter.configure(ctx);
        ctx.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest q, HttpServletResponse p) throws IOException {
                serve(q, p);
            }
        }), "/*");
        server.setHandler(ctx);
        server.start();
        address = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        log("listening on " + address);
    }

    public void stop() {
        try {
            server.stop();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** the REST address, e.g. http://127.0.0.1:40123 (the app's server address) */
    public String restUrl() {
        return address;
    }

    /** the socket.io address (path /driverSocket) */
    public String socketUrl() {
        return address;
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    // ---- http

    private void serve(HttpServletRequest q, HttpServletResponse p) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        q.getInputStream().transferTo(buf);
        String body = buf.toString("UTF-8");
        Map<String, String> params = new HashMap<>();
        form(q.getQueryString(), params);
        if (q.getContentType() != null && q.getContentType().startsWith("application/x-www-form-urlencoded"))
            form(body, params);
        String path = q.getRequestURI();
        Rest.Reply r;
        synchronized (this) {
            calls.add(q.getMethod() + " " + path);
            try {
                if (nextReplies.containsKey(q.getMethod() + " " + path))
                    r = nextReplies.remove(q.getMethod() + " " + path);
                else if (path.startsWith(API + "/"))
                    r = rest.handle(q.getMethod(), path.substring(API.length()), params, body, q.getHeader("x-auth-token"));
                else if (path.startsWith("/voice/") && q.getMethod().equals("GET"))
                    r = rest.voice(path.substring(7));
                else
                    r = Rest.error(404, "not found");
            } catch (RuntimeException e) {
                log(q.getMethod() + " " + path + ": " + e);
                r = Rest.error(400, "درخواست نامعتبر است");
            }
        }
        p.setStatus(r.code);
        p.setContentType(r.type);
        p.getOutputStream().write(r.bytes);
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty())
            return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---- socket

    private void onSocket(SocketIoSocket s) {
        String token = null;
        Object data = s.getConnectData();
        if (data != null) {
            JsonElement auth = JsonParser.parseString(data.toString());
            if (auth.isJsonObject() && auth.getAsJsonObject().has("x-auth-token"))
                token = auth.getAsJsonObject().get("x-auth-token").getAsString();
        }
        synchronized (this) {
            Driver d = token == null ? null : accessTokens.get(token);
            if (d == null) {
                log("socket " + s.getId() + " refused: bad token");
                try {
                    s.send("error", new JSONObject().put("statusCode", 401).put("message", "invalid token"));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                s.disconnect(false);
                return;
            }
            d.socket = s;
            log("socket " + s.getId() + " connected for driver " + d.code);
            s.on("receipt", args -> {
                synchronized (Backend.this) {
                    receipts.add(String.valueOf(args[0]));
                }
            });
            s.on("disconnect", args -> {
                synchronized (Backend.this) {
                    if (d.socket == s)
                        d.socket = null;
                }
            });
        }
    }

    synchronized boolean push(Driver d, JsonObject payload) {
        if (d.socket == null)
            return false;
        String receiptId = "r" + (++lastReceipt);
        d.socket.send("message", payload.toString(), receiptId);
        log("push to " + d.code + " (" + receiptId + "): " + payload);
        return true;
    }

    // ---- shared state helpers

    Trip newTrip(int code, JsonObject data) {
        Trip t = new Trip();
        t.code = code;
        t.data = data;
        t.uuid = UUID.randomUUID().toString();
        t.encryptId = Long.toString(Math.abs(random.nextLong()) % 100000000L, 36).toUpperCase();
        t.call = System.currentTimeMillis();
        trips.put(code, t);
        lastTripCode = Math.max(lastTripCode, code);
        return t;
    }

    String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b)
            s.append(String.format("%02x", x));
        return s.toString();
    }

    String[] issueTokens(Driver d) {
        accessTokens.remove(d.access);
        refreshTokens.remove(d.refresh);
        d.access = token();
        d.refresh = token();
        accessTokens.put(d.access, d);
        refreshTokens.put(d.refresh, d);
        return new String[]{d.access, d.refresh};
    }

    Driver driverByNationalCode(String nationalCode) {
        for (Driver d : drivers.values())
            if (d.nationalCode.equals(nationalCode))
                return d;
        return null;
    }

    Trip tripByUuid(String uuid) {
        for (Trip t : trips.values())
            if (t.uuid.equals(uuid))
                return t;
        return null;
    }

    void enterStation(Driver d, Station s) {
        leaveStation(d);
        d.station = s.code;
        s.queue.add(d.code);
    }

    void leaveStation(Driver d) {
        Station s = stations.get(d.station);
        if (s != null)
            s.queue.remove((Integer) d.code);
        d.station = 0;
    }

    boolean active(Trip t) {
        int i = STATES.indexOf(t.state);
        return i >= 1 && i <= 4;
    }

    Trip activeTrip(Driver d) {
        for (Trip t : trips.values())
            if (t.driver == d.code && active(t))
                return t;
        return null;
    }

    boolean free(Driver d) {
        return d.online == 1 && activeTrip(d) == null;
    }

    String supportRoom(Driver d) {
        return d.profile.get("supportRoomCode").getAsString();
    }

    /** the driver a chat room belongs to: the owner of a support room or the driver of a trip (room = trip uuid) */
    Driver roomOwner(String roomCode) {
        for (Driver d : drivers.values())
            if (supportRoom(d).equals(roomCode))
                return d;
        Trip t = tripByUuid(roomCode);
        return t == null ? null : drivers.get(t.driver);
    }

    JsonObject addMessage(String roomCode, int senderCode, String senderName, String msg) {
        List<JsonObject> room = rooms.computeIfAbsent(roomCode, k -> new ArrayList<>());
        JsonObject m = new JsonObject();
        m.addProperty("cId", ++lastMsgId);
        m.addProperty("msgNum", room.size() + 1);
        m.addProperty("msg", msg);
        m.addProperty("senderName", senderName);
        m.addProperty("roomCode", roomCode);
        m.addProperty("saveDate", date(System.currentTimeMillis()));
        m.addProperty("senderCode", senderCode);
        room.add(m);
        return m;
    }

    /** a chat message as the given driver sees it */
    static JsonObject messageFor(JsonObject m, int driverCode) {
        JsonObject o = m.deepCopy();
        o.addProperty("isSelf", o.remove("senderCode").getAsInt() == driverCode);
        return o;
    }

    static String date(long ms) {
        return ms == 0 ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(ms));
    }

    static String money(int amount) {
        return String.format("%,d", amount);
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** inside a station's area: a circle (one point with a radius) or a polygon */
    static boolean inArea(Station s, double lat, double lng) {
        JsonArray a = s.area;
        if (a.size() == 1) {
            JsonObject c = a.get(0).getAsJsonObject();
            return meters(c.get("lat").getAsDouble(), c.get("lng").getAsDouble(), lat, lng) <= c.get("radius").getAsInt();
        }
        boolean in = false;
        for (int i = 0, j = a.size() - 1; i < a.size(); j = i++) {
            JsonObject p = a.get(i).getAsJsonObject(), q = a.get(j).getAsJsonObject();
            double yi = p.get("lat").getAsDouble(), xi = p.get("lng").getAsDouble();
            double yj = q.get("lat").getAsDouble(), xj = q.get("lng").getAsDouble();
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi)
                in = !in;
        }
        return in;
    }

    /** a trip as the app's Trip model reads it */
    JsonObject tripJson(Trip t) {
        JsonObject o = t.data.deepCopy();
        o.addProperty("uuid", t.uuid);
        o.addProperty("tripCode", t.code);
        o.addProperty("encryptId", t.encryptId);
        if (t.state.equals("ended"))
            o.addProperty("price", t.finalPrice);
        o.addProperty("priceStr", money(o.get("price").getAsInt()));
        o.addProperty("callTime", date(t.call));
        o.addProperty("sendTime", date(t.send));
        o.addProperty("arrivedTime", date(t.arrived));
        o.addProperty("pugTime", date(t.pug));
        o.addProperty("driverCode", t.driver);
        o.addProperty("isCanceled", t.state.equals("cancelled"));
        o.addProperty("isSeen", t.seen ? 1 : 0);
        o.addProperty("path", t.path);
        o.addProperty("voipUrl", t.voiceSeconds > 0 ? address + "/voice/" + t.uuid + ".mp3" : "");
        return o;
    }

    /** a trip as the push worker (DingiWorkerBack2Front.parseTripInfo) reads it: flat keys */
    JsonObject tripPush(Trip t) {
        JsonObject o = new JsonObject();
        int price = t.data.get("price").getAsInt();
        o.addProperty("price", price);
        o.addProperty("priceStr", money(price));
        o.addProperty("priceDescription", t.data.get("priceDesc").getAsString());
        JsonObject origin = t.data.getAsJsonObject("origin");
        o.addProperty("originAddress", origin.get("address").getAsString());
        o.addProperty("originLat", origin.get("lat").getAsDouble());
        o.addProperty("originLng", origin.get("lng").getAsDouble());
        JsonArray dests = t.data.getAsJsonArray("dests");
        for (int i = 0; i < Math.min(2, dests.size()); i++) {
            JsonObject dst = dests.get(i).getAsJsonObject();
            String n = i == 0 ? "" : "2";
            o.addProperty("destAddress" + n, dst.get("address").getAsString());
            o.addProperty("destLat" + n, dst.has("lat") ? dst.get("lat").getAsDouble() : 0);
            o.addProperty("destLng" + n, dst.has("lng") ? dst.get("lng").getAsDouble() : 0);
        }
        o.addProperty("tripCode", t.code);
        o.addProperty("uuid", t.uuid);
        o.addProperty("tags", t.data.get("tags").getAsString());
        o.addProperty("passengerStar", t.data.get("passengerStar").getAsInt());
        o.addProperty("encryptId", t.encryptId);
        return o;
    }

    /** what sync, system and the main screen read (StationStatus) */
    JsonObject stationStatus(Driver d) {
        long now = System.currentTimeMillis();
        Trip active = activeTrip(d);
        Station st = stations.get(d.station);
        JsonObject o = new JsonObject();
        o.addProperty("stationCode", d.station);
        o.addProperty("isOnline", d.online);
        String text;
        if (d.online == 0)
            text = "خارج از سیستم";
        else if (active != null)
            text = "در سفر " + active.code;
        else if (st != null)
            text = "ایستگاه " + st.name + " - نوبت " + (st.queue.indexOf(d.code) + 1) + " از " + st.queue.size();
        else
            text = "آماده دریافت سفر";
        o.addProperty("statusStr", text);
        boolean waiting = false;
        JsonArray free = new JsonArray();
        for (Trip t : trips.values())
            if (t.state.equals("available")) {
                waiting = true;
                JsonObject p = new JsonObject();
                p.addProperty("lat", t.data.getAsJsonObject("origin").get("lat").getAsDouble());
                p.addProperty("lng", t.data.getAsJsonObject("origin").get("lng").getAsDouble());
                free.add(p);
            }
        int alarm = 0;
        if (waiting && free(d) && now - d.lastAlarm >= config.get("newTripAlarmPeriod").getAsInt() * 1000L) {
            alarm = 1;
            d.lastAlarm = now;
        }
        o.addProperty("periodNewTripAlarm", alarm);
        StringBuilder queue = new StringBuilder();
        if (st != null)
            for (int c : st.queue)
                queue.append(queue.length() == 0 ? "" : ",").append(c);
        o.addProperty("driverInStation", queue.toString());
        o.addProperty("manualStRegister", config.get("manualStRegister").getAsInt());
        // a positive balance is what the driver owes (the app shows it as debt): over the limit no trips are sent
        boolean locked = d.balance > config.get("lockBalance").getAsInt();
        o.addProperty("lockStatus", locked ? 1 : 0);
        o.addProperty("lockDescription", locked ? "بدهی شما " + money(d.balance) + " است؛ برای دریافت سفر حساب خود را شارژ کنید" : "");
        o.add("freePassengers", free);
        // 1 while the driver stands in a station's queue (the app shows the in-station state), else 0 (the app checks its socket)
        o.addProperty("socketStatus", st != null ? 1 : 0);
        o.addProperty("activeTripCode", active == null ? 0 : active.code);
        o.add("polygon", st == null ? new JsonArray() : st.area.deepCopy());
        return o;
    }

    void ledger(Driver d, int credit, int debit, String comment, String trackingCode) {
        d.balance += debit - credit;
        JsonObject e = new JsonObject();
        e.addProperty("comment", comment);
        e.addProperty("credit", credit);
        e.addProperty("debit", debit);
        e.addProperty("saveTime", date(System.currentTimeMillis()));
        e.addProperty("trackingCode", trackingCode);
        d.turnover.add(0, e);
    }

    /** a trip leaves the available ones: tell the other drivers it was offered to (push type 4) */
    void closeOffer(Trip t, int except) {
        for (int code : t.offered)
            if (code != except) {
                JsonObject p = new JsonObject();
                p.addProperty("type", 4);
                p.addProperty("result", t.code);
                push(drivers.get(code), p);
            }
        t.offered.clear();
    }

    // ---- the dispatcher's calls

    /** offers an available trip to one driver (push type 2) */
    public synchronized boolean offerTrip(int tripCode, int driverCode) {
        return offer(trips.get(tripCode), drivers.get(driverCode), 2);
    }

    /** tells one driver about a free trip nearby (push type 5) */
    public synchronized boolean offerNearbyTrip(int tripCode, int driverCode) {
        return offer(trips.get(tripCode), drivers.get(driverCode), 5);
    }

    private boolean offer(Trip t, Driver d, int type) {
        t.offered.add(d.code);
        JsonObject p = new JsonObject();
        p.addProperty("type", type);
        p.add("result", tripPush(t));
        return push(d, p);
    }

    /** another driver takes the trip: it becomes theirs and the others it was offered to hear it is gone (push type 4) */
    public synchronized void takeTrip(int tripCode, int driverCode) {
        Trip t = trips.get(tripCode);
        Driver d = drivers.get(driverCode);
        t.state = "accepted";
        t.driver = d.code;
        t.send = System.currentTimeMillis();
        leaveStation(d);
        closeOffer(t, d.code);
    }

    /** the passenger cancels: its driver gets the cancel screen (push type 3), drivers still offered it lose it (4) */
    public synchronized void cancelTripByPassenger(int tripCode, String message) {
        Trip t = trips.get(tripCode);
        t.state = "cancelled";
        t.end = System.currentTimeMillis();
        closeOffer(t, 0);
        if (t.driver != 0) {
            JsonObject p = new JsonObject();
            p.addProperty("type", 3);
            p.addProperty("msg", message != null ? message : "سفر " + t.code + " توسط مسافر لغو شد");
            push(drivers.get(t.driver), p);
        }
    }

    /** a chat message from the other side of a room (support, or the passenger in a trip room = trip uuid): push type 1 */
    public synchronized boolean sendChat(String roomCode, String senderName, String msg) {
        Driver d = roomOwner(roomCode);
        if (senderName == null) {
            Trip t = tripByUuid(roomCode);
            senderName = t != null ? t.data.get("guestName").getAsString() : "پشتیبانی";
        }
        JsonObject p = new JsonObject();
        p.addProperty("type", 1);
        p.add("result", messageFor(addMessage(roomCode, 0, senderName, msg), d.code));
        return push(d, p);
    }

    /** a text message to a driver (push type 0) */
    public synchronized boolean sendText(int driverCode, String msg) {
        JsonObject p = new JsonObject();
        p.addProperty("type", 0);
        p.addProperty("msg", msg);
        return push(drivers.get(driverCode), p);
    }

    /** a new available trip from a passenger's call; returns its code */
    public synchronized int addTrip(String originAddress, double lat, double lng, String destAddress, double destLat, double destLng, int price) {
        JsonObject o = new JsonObject();
        JsonObject origin = new JsonObject();
        origin.addProperty("address", originAddress);
        origin.addProperty("lat", lat);
        origin.addProperty("lng", lng);
        o.add("origin", origin);
        JsonObject dest = new JsonObject();
        dest.addProperty("address", destAddress);
        dest.addProperty("lat", destLat);
        dest.addProperty("lng", destLng);
        JsonArray dests = new JsonArray();
        dests.add(dest);
        o.add("dests", dests);
        o.addProperty("price", price);
        o.addProperty("priceDesc", "");
        o.addProperty("guestName", "مسافر");
        o.addProperty("guestTel", "");
        o.addProperty("guestMobile", "");
        o.addProperty("description", "");
        o.addProperty("tags", "");
        o.addProperty("passengerStar", 0);
        o.addProperty("tripCount", 0);
        o.addProperty("chatEnable", true);
        o.addProperty("enableChangePrice", 0);
        o.addProperty("softTMEnable", 0);
        o.addProperty("tariff", 1);
        return newTrip(lastTripCode + 1, o).code;
    }

    /** a passenger's direct payment for a trip (listed by the trip's transactions) */
    public synchronized void addPayment(int tripCode, int amount, String statusStr, String trackingCode) {
        JsonObject p = new JsonObject();
        p.addProperty("amount", amount);
        p.addProperty("statusStr", statusStr);
        p.addProperty("trackingCode", trackingCode);
        trips.get(tripCode).payments.add(p);
    }

    /** changes a config value of seed.json (e.g. isMntc, minVersion, latestVersion, minCharge) */
    public synchronized void setConfig(String key, Object value) {
        config.add(key, new com.google.gson.Gson().toJsonTree(value));
    }

    // ---- sign-in helpers for tests

    /** the verification code the last login made for this national code (also logged) */
    public synchronized String lastCode(String nationalCode) {
        return driverByNationalCode(nationalCode).verifyCode;
    }

    /** signs a driver in without the screens: {accessToken, refreshToken} */
    public synchronized String[] signIn(int driverCode) {
        return issueTokens(drivers.get(driverCode));
    }

    /** the access token stops working (the refresh token still works) */
    public synchronized void expireAccessToken(int driverCode) {
        accessTokens.remove(drivers.get(driverCode).access);
    }

    public synchronized String accessToken(int driverCode) {
        return drivers.get(driverCode).access;
    }

    public synchronized String refreshToken(int driverCode) {
        return drivers.get(driverCode).refresh;
    }

    // ---- state, read by tests

    public synchronized boolean isOnline(int driverCode) {
        return drivers.get(driverCode).online == 1;
    }

    /** {lat, lng} of the last synced location, or null */
    public synchronized double[] lastLocation(int driverCode) {
        Driver d = drivers.get(driverCode);
        return d.located ? new double[]{d.lat, d.lng} : null;
    }

    public synchronized boolean isSocketConnected(int driverCode) {
        return drivers.get(driverCode).socket != null;
    }

    public synchronized int stationOf(int driverCode) {
        return drivers.get(driverCode).station;
    }

    public synchronized List<Integer> stationQueue(int stCode) {
        return new ArrayList<>(stations.get(stCode).queue);
    }

    /** available, accepted, seen, arrived, pickedUp, ended or cancelled */
    public synchronized String tripState(int tripCode) {
        return trips.get(tripCode).state;
    }

    public synchronized int tripDriver(int tripCode) {
        return trips.get(tripCode).driver;
    }

    public synchronized int tripCancelReason(int tripCode) {
        return trips.get(tripCode).cancelReason;
    }

    /** the trip as the app reads it (price is the final price once ended) */
    public synchronized JsonObject tripJson(int tripCode) {
        return tripJson(trips.get(tripCode));
    }

    public synchronized String tripUuid(int tripCode) {
        return trips.get(tripCode).uuid;
    }

    public synchronized List<Integer> availableTrips() {
        List<Integer> l = new ArrayList<>();
        for (Trip t : trips.values())
            if (t.state.equals("available"))
                l.add(t.code);
        return l;
    }

    public synchronized List<JsonObject> openMeters(int driverCode) {
        return copies(drivers.get(driverCode).meters.values());
    }

    public synchronized List<JsonObject> endedPassengers(int driverCode) {
        return copies(drivers.get(driverCode).endedMeters);
    }

    public synchronized List<JsonObject> cancelledPassengers(int driverCode) {
        return copies(drivers.get(driverCode).cancelledMeters);
    }

    public synchronized List<JsonObject> cardReceipts(int driverCode) {
        return copies(drivers.get(driverCode).cardReceipts);
    }

    public synchronized List<JsonObject> turnover(int driverCode) {
        return copies(drivers.get(driverCode).turnover);
    }

    public synchronized int balance(int driverCode) {
        return drivers.get(driverCode).balance;
    }

    public synchronized int sosCount(int driverCode) {
        return drivers.get(driverCode).sos;
    }

    /** the room's messages as the room's driver sees them */
    public synchronized List<JsonObject> chatMessages(String roomCode) {
        Driver d = roomOwner(roomCode);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : rooms.get(roomCode))
            l.add(messageFor(m, d.code));
        return l;
    }

    /** receipt ids the app answered to pushes */
    public synchronized List<String> receipts() {
        return new ArrayList<>(receipts);
    }

    /** the next request "METHOD /path" answered with this status and body instead, as a failing server answers */
    public synchronized void answerNext(String call, int status, String body) {
        nextReplies.put(call, new Rest.Reply(status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8)));
    }

    /** every request, "METHOD /path" */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    private static List<JsonObject> copies(Iterable<JsonObject> from) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : from)
            l.add(o.deepCopy());
        return l;
    }
}
