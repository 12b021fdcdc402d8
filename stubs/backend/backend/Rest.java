// the stand-in for the taxi company's backend: the REST handlers of taxi.api.AuthApi and DriverApi (/api/driver/v3),
// answering from the state kept in Backend; keys are the app's model keys (app.model.*)
package backend;

import backend.Backend.Driver;
import backend.Backend.Station;
import backend.Backend.Trip;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Rest {
    static final String[] APP_CONFIG = {"isMntc", "mntcMsg", "updateUrl", "rulesUrl", "privacyPolicyUrl", "webSiteUrl",
            "changeAlarmEnable", "newChangeContent", "supportNumber", "blockedApps", "mapType", "mapTypeForce",
            "osmTileSource", "shareText", "aboutText"};
    static final String[] WALLET = {"opt1", "opt2", "opt3", "minCharge", "maxCharge", "canOnlinePayment", "canCard2card",
            "ownerName", "cardNumber", "cardBankName", "accountOwnerName", "accountNumber", "accountBankName",
            "card2CardInfo", "canAddReceipt", "canAddIBAN", "paymentUrl"};
    /** what the app measured of a taximeter passenger */
    static final String[] FROM_APP = {"distance", "price", "billPrice", "stopTime", "movingTime", "path", "chairPosition", "endLat",
            "endLng", "lastDistAddress"};

    static class Reply {
        int code;
        String type;
        byte[] bytes;

        Reply(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final Backend b;

    Rest(Backend b) {
        this.b = b;
    }

    static Reply ok(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** the ResponseStatus shape: {status, message} */
    static Reply status(int code, int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return new Reply(code, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply error(int code, String message) {
        return status(code, 0, message);
    }

    static Reply done(String message) {
        return status(200, 1, message);
    }

    /** persian and arabic digits as ascii, no separators */
    static String digits(String s) {
        if (s == null)
            return "";
        StringBuilder r = new StringBuilder();
        for (char c : s.trim().toCharArray()) {
            if (c >= '۰' && c <= '۹')
                r.append((char) ('0' + c - '۰'));
            else if (c >= '٠' && c <= '٩')
                r.append((char) ('0' + c - '٠'));
            else if (c != ',' && c != '٬')
                r.append(c);
        }
        return r.toString();
    }

    static int num(Map<String, String> q, String key) {
        try {
            return (int) Double.parseDouble(digits(q.get(key)));
        } catch (Exception e) {
            return 0;
        }
    }

    static double real(Map<String, String> q, String key) {
        try {
            return Double.parseDouble(q.get(key));
        } catch (Exception e) {
            return 0;
        }
    }

    static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? (int) o.get(key).getAsDouble() : 0;
    }

    Reply handle(String method, String path, Map<String, String> q, String body, String token) {
        if (!path.startsWith("/private/")) {
            switch (method + " " + path) {
                case "GET /login":
                    return login(q);
                case "GET /verify":
                    return q.containsKey("refresh") ? refresh(q.get("refresh")) : verify(q);
                case "GET /check-app":
                    return checkApp(q);
            }
            return error(404, "not found: " + method + " " + path);
        }
        Driver d = token == null ? null : b.accessTokens.get(token);
        if (d == null)
            return error(401, "توکن نامعتبر است");
        switch (method + " " + path.substring("/private".length())) {
            case "GET /basic-info":
                return basicInfo(d);
            case "PUT /system":
                return system(d, num(q, "status"));
            case "POST /sync":
                return sync(d, q);
            case "GET /station":
            case "GET /station/turns":
                return stations();
            case "PUT /station":
                return station(d, num(q, "status"), num(q, "stCode"));
            case "GET /station/area":
                return area(num(q, "stCode"));
            case "GET /station/trips":
                return stationTrips(num(q, "stCode"));
            case "GET /news":
                return ok(b.seed.get("news"));
            case "GET /contacts":
                return ok(b.seed.get("contacts"));
            case "GET /shortcuts":
                return ok(b.seed.get("shortcuts"));
            case "POST /sos":
                return sos(d);
            case "GET /chat":
                return chat(d, q.get("roomCode"), num(q, "lastMsgNum"));
            case "POST /chat":
                return sendChat(d, q.get("roomCode"), q.get("msg"));
            case "GET /def-msg":
                return defaultMessages(num(q, "tripCode"), q.get("roomCode"));
            case "GET /trip/available":
                return availableTrips();
            case "GET /trip/accept":
                return accept(d, num(q, "tripCode"));
            case "GET /trip/manage":
                return managedTrips(d);
            case "PUT /trip/seen":
                return advance(d, num(q, "tripCode"), "seen");
            case "PUT /trip/arrived":
                return advance(d, num(q, "tripCode"), "arrived");
            case "PUT /trip/pug":
                return advance(d, num(q, "tripCode"), "pickedUp");
            case "GET /trip/cancel-reason":
                return cancelReasons(num(q, "tripCode"));
            case "DELETE /trip":
                return cancelTrip(num(q, "tripCode"), num(q, "cancelType"));
            case "GET /final-price":
                return finalPrice(d, q.get("uuid"), num(q, "price"));
            case "POST /trip/end":
                return endTrip(d, JsonParser.parseString(body).getAsJsonObject());
            case "GET /trip/history":
                return history(d);
            case "GET /trip/direct-payment/transactions":
                return transactions(q.get("uuid"));
            case "GET /taxi-meter/tariff":
                return ok(tariffs());
            case "GET /taxi-meter/start":
                return startMeter(d, num(q, "gender"), num(q, "tariffCode"), num(q, "chairPosition"), num(q, "tripType"));
            case "POST /taxi-meter/end":
                return endMeters(d, JsonParser.parseString(body).getAsJsonArray());
            case "POST /taxi-meter/cancel":
                return cancelMeters(d, JsonParser.parseString(body).getAsJsonArray());
            case "GET /taxi-meter/history":
                return meterHistory(d);
            case "GET /financial":
                return financial(d);
            case "POST /payment/card2card":
                return cardToCard(d, q);
            case "GET /in-person":
                return inPerson(d, digits(q.get("tel")));
            case "POST /in-person":
                return postInPerson(d, JsonParser.parseString(body).getAsJsonObject());
            case "GET /report/summary":
                return report(d);
        }
        return error(404, "not found: " + method + " " + path);
    }

    // ---- sign-in

    private Reply login(Map<String, String> q) {
        String nationalCode = digits(q.get("nationalCode"));
        Driver d = b.driverByNationalCode(nationalCode);
        if (d == null)
            return error(404, "راننده ای با این کد ملی ثبت نشده است");
        String mobile = d.profile.get("driverMobile").getAsString();
        d.verifyCode = String.format("%05d", b.random.nextInt(100000));
        d.codeTime = System.currentTimeMillis();
        Backend.log("verification code for " + nationalCode + ": " + d.verifyCode);
        JsonObject o = new JsonObject();
        o.addProperty("twoStepVerify", true);
        o.addProperty("ttl", b.config.get("codeTtl").getAsInt());
        o.addProperty("hashedPhone", mobile.substring(0, 4) + "***" + mobile.substring(7));
        return ok(o);
    }

    private Reply verify(Map<String, String> q) {
        Driver d = b.driverByNationalCode(digits(q.get("nationalCode")));
        if (!d.verifyCode.equals(digits(q.get("verifyCode"))))
            return error(400, "کد تایید اشتباه است");
        if (System.currentTimeMillis() - d.codeTime > b.config.get("codeTtl").getAsInt() * 1000L)
            return error(400, "کد تایید منقضی شده است؛ دوباره درخواست کنید");
        d.verifyCode = null;
        return ok(tokens(b.issueTokens(d)));
    }

    private Reply refresh(String refreshToken) {
        Driver d = b.refreshTokens.get(refreshToken);
        if (d == null)
            return error(401, "توکن نامعتبر است");
        return ok(tokens(b.issueTokens(d)));
    }

    private static JsonObject tokens(String[] tokens) {
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", tokens[0]);
        o.addProperty("refreshToken", tokens[1]);
        return o;
    }

    private Reply checkApp(Map<String, String> q) {
        int version = num(q, "appVersion");
        JsonObject o = new JsonObject();
        for (String k : APP_CONFIG)
            o.add(k, b.config.get(k).deepCopy());
        o.addProperty("isForceUpdate", version < b.config.get("minVersion").getAsInt() ? 1 : 0);
        o.addProperty("isUpdateAvailable", version < Math.max(b.config.get("minVersion").getAsInt(), b.config.get("latestVersion").getAsInt()) ? 1 : 0);
        o.addProperty("serverAddressChanged", false);
        o.addProperty("serverAddress", b.restUrl());
        o.addProperty("socketAddress", b.socketUrl());
        return ok(o);
    }

    // ---- driver, system, location, stations

    private Reply basicInfo(Driver d) {
        JsonObject o = d.profile.deepCopy();
        Trip active = b.activeTrip(d);
        o.addProperty("nationalCode", d.nationalCode);
        o.addProperty("balance", d.balance);
        o.addProperty("isOnline", d.online);
        o.addProperty("activeTripCode", active == null ? 0 : active.code);
        o.addProperty("stationCode", d.station);
        return ok(o);
    }

    private Reply system(Driver d, int status) {
        d.online = status == 1 ? 1 : 0;
        if (d.online == 0)
            b.leaveStation(d);
        Backend.log("driver " + d.code + (d.online == 1 ? " online" : " offline"));
        return ok(b.stationStatus(d));
    }

    private Reply sync(Driver d, Map<String, String> q) {
        d.located = true;
        d.lat = real(q, "lat");
        d.lng = real(q, "lng");
        return ok(b.stationStatus(d));
    }

    private Reply stations() {
        JsonArray a = new JsonArray();
        for (Station s : b.stations.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("stCode", s.code);
            o.addProperty("stName", s.name);
            o.addProperty("lat", s.lat);
            o.addProperty("lng", s.lng);
            o.addProperty("drCount", s.queue.size());
            // the queue and the online drivers standing in the station's area
            int here = s.queue.size();
            for (Driver d : b.drivers.values())
                if (d.online == 1 && d.located && !s.queue.contains(d.code) && Backend.inArea(s, d.lat, d.lng))
                    here++;
            o.addProperty("driverCount", here);
            o.addProperty("lwTime", s.lwTime);
            StringBuilder codes = new StringBuilder();
            for (int c : s.queue)
                codes.append(codes.length() == 0 ? "" : ",").append(c);
            o.addProperty("drCodeList", codes.toString());
            a.add(o);
        }
        return ok(a);
    }

    private Reply station(Driver d, int status, int stCode) {
        if (status == 0) {
            Station s = b.stations.get(d.station);
            b.leaveStation(d);
            return done(s == null ? "شما در ایستگاهی ثبت نشده اید" : "خروج از ایستگاه " + s.name + " ثبت شد");
        }
        Station s = b.stations.get(stCode);
        // stCode 0: the station whose area the driver stands in
        for (Station a : b.stations.values())
            if (stCode == 0 && d.located && Backend.inArea(a, d.lat, d.lng))
                s = a;
        if (s == null)
            return done0("شما در محدوده هیچ ایستگاهی نیستید");
        if (d.online == 0)
            return done0("برای ثبت در ایستگاه ابتدا وارد سیستم شوید");
        if (s.closed != null)
            return done0(s.closed);
        if (b.activeTrip(d) != null)
            return done0("شما سفر فعال دارید و نمی توانید در ایستگاه ثبت شوید");
        if (d.station == s.code)
            return done("شما در ایستگاه " + s.name + " نوبت " + (s.queue.indexOf(d.code) + 1) + " هستید");
        b.enterStation(d, s);
        return done("ثبت در ایستگاه " + s.name + " انجام شد؛ نوبت شما " + s.queue.size());
    }

    private static Reply done0(String message) {
        return status(200, 0, message);
    }

    private Reply area(int stCode) {
        return ok(b.stations.get(stCode).area);
    }

    private Reply stationTrips(int stCode) {
        JsonArray a = new JsonArray();
        for (Trip t : b.trips.values())
            if (t.state.equals("available") && t.stCode == stCode)
                a.add(b.tripJson(t));
        return ok(a);
    }

    private Reply sos(Driver d) {
        d.sos++;
        Backend.log("SOS from driver " + d.code + (d.located ? " at " + d.lat + "," + d.lng : ""));
        return done("درخواست کمک شما ثبت شد و به پشتیبانی اطلاع داده شد");
    }

    // ---- chat

    private String room(Driver d, String roomCode) {
        return roomCode == null || roomCode.isEmpty() ? b.supportRoom(d) : roomCode;
    }

    private Reply chat(Driver d, String roomCode, int lastMsgNum) {
        String room = room(d, roomCode);
        JsonArray a = new JsonArray();
        for (JsonObject m : b.rooms.getOrDefault(room, new ArrayList<>()))
            if (m.get("msgNum").getAsInt() > lastMsgNum)
                a.add(Backend.messageFor(m, d.code));
        return ok(a);
    }

    private Reply sendChat(Driver d, String roomCode, String msg) {
        String room = room(d, roomCode);
        b.addMessage(room, d.code, d.profile.get("driverName").getAsString(), msg.trim());
        return chat(d, room, 0);
    }

    private Reply defaultMessages(int tripCode, String roomCode) {
        JsonArray a = new JsonArray();
        int i = 0;
        for (JsonElement e : b.seed.getAsJsonObject("defaultMessages").getAsJsonArray(tripCode > 0 || b.tripByUuid(roomCode) != null ? "trip" : "support")) {
            JsonObject m = new JsonObject();
            m.addProperty("cId", ++i);
            m.addProperty("msgNum", 0);
            m.addProperty("isSelf", true);
            m.addProperty("msg", e.getAsString());
            m.addProperty("roomCode", roomCode);
            a.add(m);
        }
        return ok(a);
    }

    // ---- trips

    private Reply availableTrips() {
        JsonArray a = new JsonArray();
        for (Trip t : b.trips.values())
            if (t.state.equals("available"))
                a.add(b.tripJson(t));
        return ok(a);
    }

    private Reply accept(Driver d, int tripCode) {
        Trip t = b.trips.get(tripCode);
        if (t.state.equals("cancelled"))
            return error(400, "این سفر لغو شده است");
        if (!t.state.equals("available"))
            return error(400, t.driver == d.code ? "این سفر قبلا به شما داده شده است" : "این سفر توسط راننده دیگری پذیرفته شده است");
        t.state = "accepted";
        t.driver = d.code;
        t.send = System.currentTimeMillis();
        b.leaveStation(d);
        b.closeOffer(t, d.code);
        Backend.log("trip " + t.code + " accepted by " + d.code);
        return done("سفر " + t.code + " به شما داده شد");
    }

    private Reply managedTrips(Driver d) {
        List<Trip> l = new ArrayList<>();
        for (Trip t : b.trips.values())
            if (t.driver == d.code && b.active(t))
                l.add(t);
        l.sort(Comparator.comparingLong(t -> t.send));
        JsonArray a = new JsonArray();
        for (Trip t : l)
            a.add(b.tripJson(t));
        return ok(a);
    }

    private Reply advance(Driver d, int tripCode, String state) {
        Trip t = b.trips.get(tripCode);
        if (!b.active(t))
            return error(400, t.state.equals("cancelled") ? "این سفر لغو شده است" : "این سفر پایان یافته است");
        long now = System.currentTimeMillis();
        t.seen = true;
        if (state.equals("arrived") || state.equals("pickedUp"))
            t.arrived = t.arrived == 0 ? now : t.arrived;
        if (state.equals("pickedUp"))
            t.pug = now;
        if (Backend.STATES.indexOf(state) > Backend.STATES.indexOf(t.state))
            t.state = state;
        return done("سفر " + t.code + ": " + state);
    }

    private Reply cancelReasons(int tripCode) {
        Trip t = b.trips.get(tripCode);
        if (!b.active(t))
            return error(404, "سفر " + tripCode + " قابل لغو نیست");
        JsonObject c = b.seed.getAsJsonObject("cancelReasons");
        JsonObject o = new JsonObject();
        o.addProperty("title", c.get("title").getAsString() + " " + t.code);
        o.addProperty("content", (t.arrived != 0 ? c.get("contentArrived") : c.get("content")).getAsString());
        o.add("reasons", c.getAsJsonArray("reasons").deepCopy());
        return ok(o);
    }

    private Reply cancelTrip(int tripCode, int reason) {
        Trip t = b.trips.get(tripCode);
        if (!b.active(t))
            return error(404, "سفر " + tripCode + " قابل لغو نیست");
        t.state = "cancelled";
        t.cancelReason = reason;
        t.end = System.currentTimeMillis();
        return done("سفر " + t.code + " لغو شد");
    }

    /** the bill: a trip's price (or the driver's, when the trip lets them change it), or the taximeter passengers' sum */
    private Reply finalPrice(Driver d, String uuid, int price) {
        Trip t = b.tripByUuid(uuid);
        int fare = t == null ? price : tripPrice(t, price);
        String desc = t == null ? "جمع کرایه مسافران" : "کرایه سفر " + t.code;
        JsonObject o = new JsonObject();
        o.addProperty("tariff", fare);
        o.addProperty("totalPrice", Backend.money(fare));
        o.addProperty("priceDesc", desc);
        o.addProperty("unit", d.profile.get("currencyUnit").getAsString());
        o.addProperty("qrCode", b.config.get("paymentUrl").getAsString() + "?driver=" + d.code + "&amount=" + fare
                + (t == null ? "" : "&ref=" + uuid));
        return ok(o);
    }

    private static int tripPrice(Trip t, int driverPrice) {
        int base = t.data.get("price").getAsInt();
        return (t.data.get("enableChangePrice").getAsInt() == 1 || base == 0) && driverPrice > 0 ? driverPrice : base;
    }

    private Reply endTrip(Driver d, JsonObject p) {
        Trip t = b.trips.get(intOf(p, "tripCode"));
        if (!b.active(t))
            return error(400, t.state.equals("cancelled") ? "این سفر لغو شده است" : "این سفر قبلا پایان یافته است");
        int fare = tripPrice(t, intOf(p, "billPrice") > 0 ? intOf(p, "billPrice") : intOf(p, "price"));
        if (fare <= 0)
            return error(400, "مبلغ سفر را وارد کنید");
        t.state = "ended";
        t.finalPrice = fare;
        t.end = System.currentTimeMillis();
        t.pug = t.pug == 0 ? t.end : t.pug;
        t.distance = intOf(p, "distance");
        if (p.has("path") && !p.get("path").isJsonNull())
            t.path = p.get("path").getAsString();
        d.meters.remove(intOf(p, "tmCode"));
        int commission = fare * b.config.get("commissionPercent").getAsInt() / 100;
        b.ledger(d, 0, commission, "کمیسیون سفر " + t.code, t.encryptId);
        Backend.log("trip " + t.code + " ended by " + d.code + " for " + fare);
        return done("سفر " + t.code + " با مبلغ " + Backend.money(fare) + " پایان یافت");
    }

    private Reply history(Driver d) {
        List<Trip> l = new ArrayList<>();
        for (Trip t : b.trips.values())
            if (t.driver == d.code && (t.state.equals("ended") || t.state.equals("cancelled")))
                l.add(t);
        l.sort(Comparator.comparingLong((Trip t) -> t.end).reversed());
        JsonArray a = new JsonArray();
        for (Trip t : l)
            a.add(b.tripJson(t));
        return ok(a);
    }

    private Reply transactions(String uuid) {
        JsonArray a = new JsonArray();
        for (JsonObject p : b.tripByUuid(uuid).payments)
            a.add(p.deepCopy());
        return ok(a);
    }

    // ---- taximeter

    private JsonArray tariffs() {
        JsonArray a = new JsonArray();
        for (JsonObject t : b.tariffs.values())
            a.add(t.deepCopy());
        return a;
    }

    private Reply startMeter(Driver d, int gender, int tariffCode, int chair, int tripType) {
        long now = System.currentTimeMillis();
        JsonObject p = b.tariffs.get(tariffCode).deepCopy();
        p.addProperty("tmCode", ++b.lastTmCode);
        p.addProperty("id", b.lastTmCode);
        p.addProperty("uuid", UUID.randomUUID().toString());
        p.addProperty("tripCode", 0);
        p.addProperty("gender", gender);
        p.addProperty("chairPosition", chair);
        p.addProperty("tripType", tripType);
        p.addProperty("startTime", now);
        p.addProperty("startDate", Backend.date(now));
        p.addProperty("startLat", d.lat);
        p.addProperty("startLng", d.lng);
        p.addProperty("pause", 0);
        p.addProperty("price", 0);
        d.meters.put(b.lastTmCode, p);
        return ok(p);
    }

    /** the open meters the app's list names (by tmCode), each with the app's fields */
    private List<JsonObject[]> openOnes(Driver d, JsonArray list) {
        List<JsonObject[]> l = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject sent = e.getAsJsonObject();
            for (JsonObject m : d.meters.values())
                if (intOf(m, "tmCode") == intOf(sent, "tmCode"))
                    l.add(new JsonObject[]{m, sent});
        }
        return l;
    }

    private Reply endMeters(Driver d, JsonArray list) {
        List<JsonObject[]> found = openOnes(d, list);
        long now = System.currentTimeMillis();
        int sum = 0;
        for (JsonObject[] pair : found) {
            JsonObject m = pair[0];
            for (String k : FROM_APP)
                if (pair[1].has(k) && !pair[1].get(k).isJsonNull())
                    m.add(k, pair[1].get(k));
            int fare = intOf(m, "billPrice") > 0 ? intOf(m, "billPrice") : intOf(m, "price");
            fare = Math.max(fare, intOf(m, "minPrice"));
            m.addProperty("price", fare);
            m.addProperty("billPrice", fare);
            m.addProperty("endTime", now);
            m.addProperty("endDate", Backend.date(now));
            if (!m.has("endLat")) {
                m.addProperty("endLat", d.lat);
                m.addProperty("endLng", d.lng);
            }
            d.meters.remove(intOf(m, "tmCode"));
            d.endedMeters.add(0, m);
            sum += fare;
        }
        Backend.log("driver " + d.code + " ended " + found.size() + " taximeter passenger(s) for " + sum);
        return done("پایان " + found.size() + " مسافر با مبلغ " + Backend.money(sum));
    }

    private Reply cancelMeters(Driver d, JsonArray list) {
        List<JsonObject[]> found = openOnes(d, list);
        for (JsonObject[] pair : found) {
            d.meters.remove(intOf(pair[0], "tmCode"));
            d.cancelledMeters.add(pair[0]);
        }
        return done("لغو " + found.size() + " مسافر ثبت شد");
    }

    private Reply meterHistory(Driver d) {
        JsonArray a = new JsonArray();
        for (JsonObject m : d.endedMeters)
            a.add(m.deepCopy());
        return ok(a);
    }

    // ---- wallet, in-person trips, report

    private Reply financial(Driver d) {
        JsonObject o = new JsonObject();
        for (String k : WALLET)
            o.add(k, b.config.get(k).deepCopy());
        o.addProperty("balance", d.balance);
        JsonArray turnover = new JsonArray();
        for (JsonObject e : d.turnover)
            turnover.add(e.deepCopy());
        o.add("turnover", turnover);
        return ok(o);
    }

    private Reply cardToCard(Driver d, Map<String, String> q) {
        String last4 = digits(q.get("last4CardNum"));
        String bank = q.getOrDefault("bankName", "").trim();
        String tracking = digits(q.get("trackingCode"));
        int amount = num(q, "amount");
        if (!last4.matches("[0-9]{4}"))
            return error(400, "چهار رقم آخر کارت را درست وارد کنید");
        if (amount <= 0)
            return error(400, "مبلغ واریزی را وارد کنید");
        for (JsonObject r : d.cardReceipts)
            if (r.get("trackingCode").getAsString().equals(tracking))
                return error(400, "این رسید قبلا ثبت شده است");
        JsonObject r = new JsonObject();
        r.addProperty("last4CardNum", last4);
        r.addProperty("bankName", bank);
        r.addProperty("trackingCode", tracking);
        r.addProperty("amount", amount);
        r.addProperty("desc", q.getOrDefault("desc", ""));
        r.addProperty("saveTime", Backend.date(System.currentTimeMillis()));
        d.cardReceipts.add(r);
        b.ledger(d, amount, 0, "واریز کارت به کارت " + bank, tracking);
        return done("رسید با کد پیگیری " + tracking + " ثبت شد");
    }

    private Reply inPerson(Driver d, String tel) {
        Station s = b.stations.get(d.station);
        JsonObject o = new JsonObject();
        o.addProperty("custName", "");
        o.addProperty("mobile", tel);
        o.addProperty("originAddress", "");
        o.addProperty("destAddress", "");
        for (JsonElement e : b.seed.getAsJsonArray("customers"))
            if (e.getAsJsonObject().get("mobile").getAsString().equals(tel))
                o = e.getAsJsonObject().deepCopy();
        o.addProperty("stCode", s == null ? 0 : s.code);
        o.addProperty("stName", s == null ? "" : s.name);
        o.addProperty("isFreeRoute", o.get("destAddress").getAsString().isEmpty() ? 1 : 0);
        return ok(o);
    }

    private Reply postInPerson(Driver d, JsonObject r) {
        String mobile = digits(r.get("mobile").getAsString());
        String name = r.has("custName") && !r.get("custName").isJsonNull() ? r.get("custName").getAsString() : "";
        String from = r.has("originAddress") && !r.get("originAddress").isJsonNull() ? r.get("originAddress").getAsString() : "";
        String to = intOf(r, "isFreeRoute") == 1 || !r.has("destAddress") || r.get("destAddress").isJsonNull() ? "" : r.get("destAddress").getAsString();
        // the destination is only an address (or a free route): its point is the start's until the trip ends
        int code = b.addTrip(from, d.lat, d.lng, to.isEmpty() ? "مسیر آزاد" : to, d.lat, d.lng, 0);
        Trip t = b.trips.get(code);
        t.data.addProperty("guestName", name);
        t.data.addProperty("guestTel", mobile);
        t.data.addProperty("guestMobile", mobile);
        t.data.addProperty("tags", "حضوری");
        t.data.addProperty("enableChangePrice", 1);
        t.data.addProperty("tariff", d.profile.get("tariffCode").getAsInt());
        t.state = "pickedUp";
        t.driver = d.code;
        t.seen = true;
        t.send = t.arrived = t.pug = System.currentTimeMillis();
        b.leaveStation(d);
        JsonObject customer = null;
        for (JsonElement e : b.seed.getAsJsonArray("customers"))
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile))
                customer = e.getAsJsonObject();
        if (customer == null) {
            customer = new JsonObject();
            b.seed.getAsJsonArray("customers").add(customer);
        }
        customer.addProperty("custName", name);
        customer.addProperty("mobile", mobile);
        customer.addProperty("originAddress", from);
        customer.addProperty("destAddress", to);
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("message", "سفر حضوری " + code + " ثبت شد");
        o.addProperty("tripCode", code);
        return ok(o);
    }

    /** the last seven days, from the ended trips and taximeter passengers */
    private Reply report(Driver d) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -6);
        long from = c.getTimeInMillis();
        int[] days = new int[7];
        long income = 0, distance = 0, minutes = 0;
        int count = 0;
        List<long[]> done = new ArrayList<>();
        for (Trip t : b.trips.values())
            if (t.driver == d.code && t.state.equals("ended"))
                done.add(new long[]{t.send, t.end, t.finalPrice, (long) t.distance});
        for (JsonObject m : d.endedMeters)
            done.add(new long[]{m.get("startTime").getAsLong(), m.get("endTime").getAsLong(), intOf(m, "price"), intOf(m, "distance")});
        for (long[] x : done) {
            if (x[1] < from)
                continue;
            count++;
            income += x[2];
            distance += x[3];
            minutes += (x[1] - x[0]) / 60000;
            for (int i = 6; i >= 0; i--) {
                Calendar day = (Calendar) c.clone();
                day.add(Calendar.DAY_OF_MONTH, i);
                if (x[1] >= day.getTimeInMillis()) {
                    days[i] += x[2];
                    break;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("grossIncome", income);
        o.addProperty("distance", Math.round(distance / 1000.0));
        o.addProperty("tripCount", count);
        o.addProperty("activityTime", minutes);
        JsonArray week = new JsonArray();
        for (int i = 0; i < 7; i++) {
            Calendar day = (Calendar) c.clone();
            day.add(Calendar.DAY_OF_MONTH, i);
            JsonObject a = new JsonObject();
            a.addProperty("day", Backend.date(day.getTimeInMillis()));
            a.addProperty("amount", days[i]);
            week.add(a);
        }
        o.add("lastWeek", week);
        return ok(o);
    }

    // ---- the passenger's voice of a trip (Trip.voipUrl): a silent mp3 of the trip's voiceSeconds

    Reply voice(String name) {
        Trip t = b.tripByUuid(name.replace(".mp3", ""));
        int frames = t.voiceSeconds * 38;
        byte[] mp3 = new byte[frames * 417];
        for (int i = 0; i < frames; i++) {
            // MPEG-1 layer III, 128 kbit/s, 44.1 kHz, mono; an all-zero body is silence
            mp3[i * 417] = (byte) 0xFF;
            mp3[i * 417 + 1] = (byte) 0xFB;
            mp3[i * 417 + 2] = (byte) 0x90;
            mp3[i * 417 + 3] = (byte) 0xC0;
        }
        return new Reply(200, "audio/mpeg", mp3);
    }
}
