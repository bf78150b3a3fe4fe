/*
 * Answers the app's requests from the in-memory CloudState, building each reply as the JSON
 * envelope of resultCode, resultMsg, msgKey and optional data. handle first checks the session
 * token for every path outside the sign-in, registration and mail paths in NO_TOKEN. It then
 * routes on the path's first segment to a handler that reads the Request parameters, changes the
 * shared state and builds the reply. Payment paths record a sale and always answer unpaid, and
 * refund and transfer paths always fail. Two paths return a plain String instead of a JsonObject,
 * and an unknown path gives null.
 */
package com.galmeto.cloud;

import com.galmeto.cloud.CloudState.Account;
import com.galmeto.cloud.CloudState.Camera;
import com.galmeto.cloud.CloudState.Inquiry;
import com.galmeto.cloud.CloudState.Label;
import com.galmeto.cloud.CloudState.Message;
import com.galmeto.cloud.CloudState.Photo;
import com.galmeto.cloud.CloudState.QuickSetup;
import com.galmeto.cloud.CloudState.Sale;
import com.galmeto.cloud.CloudState.Session;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import static com.galmeto.cloud.CloudState.date;
import static com.galmeto.cloud.CloudState.split;
import static com.galmeto.cloud.CloudState.toInt;

/**
 * The replies of the camera cloud server stand-in, one handler per path family. Each reply is
 * computed from {@link CloudState} and the request, in the JSON shape the app's beans read:
 * {"resultCode":0,"resultMsg":"...","msgKey":"...","data":{...}}.
 */
final class CloudApi {

    /** A request as the app sends it: query string, form fields, the JSON in "content" or the body. */
    static final class Request {
        String path;
        JsonObject params = new JsonObject();
        Map<String, byte[]> files = new LinkedHashMap<>();
        Map<String, String> fileNames = new LinkedHashMap<>();
        Session session;
        Account user;

        String s(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        /** The parameters the request itself carries, without the token, from, lang, ver and tz of every URL. */
        JsonObject sent() {
            JsonObject copy = params.deepCopy();
            for (String key : new String[]{"token", "from", "lang", "ver", "tz"}) {
                copy.remove(key);
            }
            return copy;
        }

        boolean has(String key) {
            return params.has(key) && !params.get(key).isJsonNull();
        }

        int i(String key, int def) {
            int value = toInt(s(key));
            return value < 0 ? def : value;
        }
    }

    private static final Set<String> NO_TOKEN = new LinkedHashSet<>(Arrays.asList("visitingUser/register",
            "visitingUser/resetPwd", "visitingUser/login", "visitingUser/guestLogin", "mail/send",
            "visitingUser/autoLogin"));
    private static final long DAY = 24L * 3600 * 1000;

    private final CloudState st;

    CloudApi(CloudState state) {
        this.st = state;
    }

    /** The reply (a JsonObject, or a String sent as it is), or null for a path the server lacks. */
    Object handle(Request r) {
        String path = r.path;
        if (!NO_TOKEN.contains(path)) {
            JsonObject denied = authorize(r);
            if (denied != null) {
                return denied;
            }
        }
        int slash = path.indexOf('/');
        String family = slash < 0 ? path : path.substring(0, slash);
        String name = slash < 0 ? "" : path.substring(slash + 1);
        switch (family) {
            case "visitingUser":
            case "mail":
            case "user":
                return account(name, r);
            case "order":
            case "product":
                return order(name, r);
            case "orderInfo":
            case "payment":
            case "plan":
                return plans(family + "/" + name, r);
            case "param":
            case "p2p":
            case "servlet":
                return param(name, r);
            case "resource":
                return resource(name, r);
            case "msg":
                return msg(name, r);
            case "faq":
            case "version":
                return faq(name, r);
            default:
                return legacy(path, r);
        }
    }

    // ---- envelope ----

    static JsonObject reply(int code, String msgKey, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultMsg", msg);
        o.addProperty("msgKey", msgKey);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject ok(String msg, JsonElement data) {
        return reply(0, "success", msg, data);
    }

    static JsonObject fail(String msgKey, String msg) {
        return reply(1, msgKey, msg, null);
    }

    /** {"content": value} as the data of a reply; a null value leaves "content" out. */
    static JsonObject content(JsonElement value) {
        JsonObject data = new JsonObject();
        if (value != null) {
            data.add("content", value);
        }
        return data;
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < pairs.length; k += 2) {
            Object v = pairs[k + 1];
            String key = (String) pairs[k];
            if (v instanceof JsonElement) {
                o.add(key, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(key, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(key, (Boolean) v);
            } else {
                o.addProperty(key, v == null ? "" : v.toString());
            }
        }
        return o;
    }

    private static JsonObject put(JsonObject o, Map<String, String> values) {
        for (Map.Entry<String, String> e : values.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private int upgradeApp(Request r) {
        return st.latestAppVersion > r.i("ver", 0) ? 1 : 0;
    }

    // ---- sessions ----

    private JsonObject authorize(Request r) {
        Session s = st.sessions.get(r.s("token"));
        Account a = s == null ? null : st.accounts.get(s.accountId);
        if (a == null) {
            return reply(88888, "token_invalid", "Your session has ended. Please sign in again.", null);
        }
        if (s.revokedCode != 0) {
            return reply(s.revokedCode, "login_elsewhere", s.revokedCode == 88889
                    ? "Your account has signed in on another device." : "Your password was changed. Please sign in again.", null);
        }
        if (s.expired) {
            return reply(88888, "token_expired", "Your session has expired.", null);
        }
        r.session = s;
        r.user = a;
        return null;
    }

    private Session openSession(Account a, String deviceId) {
        for (Iterator<Session> it = st.sessions.values().iterator(); it.hasNext(); ) {
            Session old = it.next();
            if (old.accountId == a.id) {
                if (old.deviceId.equals(deviceId)) {
                    it.remove();
                } else if (old.revokedCode == 0) {
                    old.revokedCode = 88889;
                }
            }
        }
        Session s = new Session();
        s.token = st.newToken();
        s.accountId = a.id;
        s.deviceId = deviceId;
        st.sessions.put(s.token, s);
        a.lastLogin = date(System.currentTimeMillis());
        return s;
    }

    private void revokeOthers(Account a, Session keep, int code) {
        for (Session s : st.sessions.values()) {
            if (s.accountId == a.id && s != keep && s.revokedCode == 0) {
                s.revokedCode = code;
            }
        }
    }

    private void removeAccount(Account a) {
        st.accounts.remove(a.id);
        st.sessions.values().removeIf(s -> s.accountId == a.id);
    }

    private static boolean isEmail(String s) {
        return s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static boolean nameTaken(CloudState st, String name, Account except) {
        for (Account a : st.accounts.values()) {
            if (a != except && a.name.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    private static boolean guestExpired(Account g) {
        return g.days > 0 && g.created + g.days * DAY < System.currentTimeMillis();
    }

    // ---- visitingUser/*, mail/send, user/* ----

    private JsonObject account(String name, Request r) {
        Account me = r.user;
        String email = r.s("email");
        switch (name) {
            case "login": {
                Account a = st.accountByLogin(email, false);
                if (a == null || !a.pwd.equals(r.s("pwd"))) {
                    return fail("login_error", "The user name or password is wrong.");
                }
                Session s = openSession(a, r.s("deviceid"));
                return ok("Signed in", obj("token", s.token, "email", a.email, "name", a.name,
                        "uid", String.valueOf(a.id), "type", "1", "upgradeApp", upgradeApp(r)));
            }
            case "autoLogin": {
                Session s = st.sessions.get(r.s("token"));
                if (s == null || s.revokedCode != 0 || !st.accounts.containsKey(s.accountId)) {
                    return reply(88889, "token_invalid", "Please sign in again.", null);
                }
                s.expired = false;
                return ok("Signed in", obj("upgradeApp", upgradeApp(r)));
            }
            case "guestLogin": {
                Account g = st.accountByLogin(r.s("name"), true);
                if (g == null || !g.pwd.equals(r.s("pwd"))) {
                    return fail("login_error", "The guest name or key is wrong.");
                }
                if (!"1".equals(g.valid) || guestExpired(g) || !st.accounts.containsKey(g.ownerId)) {
                    return fail("guest_invalid", "This guest account is no longer valid.");
                }
                Session s = openSession(g, r.s("deviceid"));
                return ok("Signed in", content(obj("token", s.token, "days", String.valueOf(g.days),
                        "expirytime", g.days > 0 ? date(g.created + g.days * DAY) : "", "name", g.name,
                        "upgradeApp", upgradeApp(r))));
            }
            case "register": {
                String user = r.s("name");
                if (user.isEmpty() || nameTaken(st, user, null)) {
                    return fail("1", user.isEmpty() ? "Please enter a user name." : "This user name is already taken.");
                }
                if (!isEmail(email) || st.accountByLogin(email, false) != null) {
                    return fail("2", !isEmail(email) ? "Please enter a valid e-mail address." : "This e-mail address is already registered.");
                }
                if (!r.s("code").equals(st.mailCodes.get(email.toLowerCase(Locale.US) + "|1"))) {
                    return fail("3", "The verification code is not correct.");
                }
                if (r.s("pwd").length() < 8) {
                    return fail("4", "The password needs at least 8 characters.");
                }
                st.mailCodes.remove(email.toLowerCase(Locale.US) + "|1");
                Account a = new Account();
                a.id = st.newId();
                a.name = user;
                a.email = email;
                a.pwd = r.s("pwd");
                a.signup = CloudState.utc(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                st.accounts.put(a.id, a);
                return ok("Registered", null);
            }
            case "resetPwd": {
                JsonObject bad = checkEmail(email, false);
                if (bad != null) {
                    return bad;
                }
                if (!r.s("code").equals(st.mailCodes.get(email.toLowerCase(Locale.US) + "|2"))) {
                    return fail("verify_code_not_ok", "The verification code is not correct.");
                }
                if (r.s("pwd").isEmpty()) {
                    return fail("password_empty", "Please enter a password.");
                }
                if (r.s("pwd").length() < 8) {
                    return fail("password_format_error", "The password needs at least 8 characters.");
                }
                st.mailCodes.remove(email.toLowerCase(Locale.US) + "|2");
                Account a = st.accountByLogin(email, false);
                a.pwd = r.s("pwd");
                revokeOthers(a, null, 88882);
                return ok("The password was reset.", null);
            }
            case "send": {
                int type = r.i("type", 1);
                JsonObject bad = checkEmail(email, type == 1);
                if (bad != null) {
                    return bad;
                }
                String code = st.newCode();
                st.mailCodes.put(email.toLowerCase(Locale.US) + "|" + type, code);
                return ok("A verification code was sent to " + email + ".", null);
            }
            case "verifyCode": {
                if (email.isEmpty()) {
                    return fail("email_empty", "Please enter your e-mail address.");
                }
                String key = email.toLowerCase(Locale.US) + "|3";
                if (!email.equalsIgnoreCase(me.email) || !r.s("code").equals(st.mailCodes.get(key))) {
                    return fail("verify_code_not_ok", "The verification code is not correct.");
                }
                st.mailCodes.remove(key);
                return ok("The code is correct.", null);
            }
            case "verifyPassword":
                return me.pwd.equals(r.s("password")) ? ok("The password is correct.", null)
                        : fail("password_error", "The password is wrong.");
            case "delAccount": {
                for (Camera c : st.camerasOf(me)) {
                    unbind(c);
                }
                st.accounts.values().removeIf(g -> g.guest && g.ownerId == me.id);
                st.labels.values().removeIf(l -> l.accountId == me.id);
                st.quickSetups.values().removeIf(q -> q.accountId == me.id);
                st.messages.removeIf(m -> m.accountId == me.id);
                removeAccount(me);
                return ok("The account was deleted.", null);
            }
            case "logout":
                st.sessions.remove(r.session.token);
                return ok("Signed out", null);
            case "info":
                return ok("", content(obj("address", me.address, "email", me.email, "gender", me.gender,
                        "phonenumber", me.phone, "signuptime", me.signup, "username", me.name)));
            case "saveApp": {
                String value = r.s("value");
                switch (r.s("field")) {
                    case "username":
                        if (value.isEmpty() || nameTaken(st, value, me)) {
                            return fail("name_exists", value.isEmpty() ? "Please enter a user name." : "This user name is already taken.");
                        }
                        me.name = value;
                        break;
                    case "email":
                        if (!isEmail(value) || (st.accountByLogin(value, false) != null && st.accountByLogin(value, false) != me)) {
                            return fail("email_format_error", "This e-mail address cannot be used.");
                        }
                        me.email = value;
                        break;
                    case "gender":
                        me.gender = value;
                        break;
                    case "address":
                        me.address = value;
                        break;
                    case "phonenumber":
                        me.phone = value;
                        break;
                    default:
                        return fail("field_unknown", "This field cannot be changed.");
                }
                return ok("Saved", null);
            }
            case "modPwd":
                if (!me.pwd.equals(r.s("pwd"))) {
                    return fail("password_error", "The current password is wrong.");
                }
                if (!r.s("pwd1").equals(r.s("pwd2"))) {
                    return fail("password_not_match", "The new passwords do not match.");
                }
                if (r.s("pwd1").length() < 8) {
                    return fail("password_format_error", "The password needs at least 8 characters.");
                }
                me.pwd = r.s("pwd1");
                revokeOthers(me, r.session, 88882);
                return ok("The password was changed.", null);
            case "verifyUserName":
                return nameTaken(st, r.s("name"), null) ? fail("name_exists", "This name is already taken.")
                        : ok("This name can be used.", null);
            case "registerGuest":
            case "modGuest": {
                Account g = name.equals("modGuest") ? st.accounts.get(toInt(r.s("id"))) : new Account();
                if (g == null || (name.equals("modGuest") && (!g.guest || g.ownerId != me.id))) {
                    return fail("guest_not_found", "This guest account does not exist.");
                }
                if (r.s("name").isEmpty() || nameTaken(st, r.s("name"), g)) {
                    return fail("name_exists", "This name is already taken.");
                }
                if (g.id == 0) {
                    g.id = st.newId();
                    g.guest = true;
                    g.ownerId = me.id;
                    g.pwd = st.newToken().substring(0, 8).toUpperCase(Locale.US);
                    st.accounts.put(g.id, g);
                }
                int days = toInt(r.s("days"));
                if (g.created == 0 || days != g.days) {
                    g.created = System.currentTimeMillis();
                }
                g.name = r.s("name");
                g.valid = r.s("valid").isEmpty() ? "1" : r.s("valid");
                g.days = days == 0 ? -1 : days;
                List<String> own = new ArrayList<>();
                for (String id : split(r.s("relateorderid"))) {
                    if (st.cameraOf(me, id) != null) {
                        own.add(id);
                    }
                }
                g.relate = String.join(",", own);
                return ok("Saved", null);
            }
            case "guestList": {
                JsonArray list = new JsonArray();
                for (Account g : st.accounts.values()) {
                    if (g.guest && g.ownerId == me.id) {
                        list.add(obj("id", String.valueOf(g.id), "name", g.name, "valid", g.valid,
                                "expirytime", g.days > 0 ? date(g.created + g.days * DAY) : "", "pwd", g.pwd,
                                "days", g.days, "relateorderid", g.relate,
                                "lastlogindate", g.lastLogin.isEmpty() ? com.google.gson.JsonNull.INSTANCE : g.lastLogin));
                    }
                }
                return ok("", content(list));
            }
            case "delGuest": {
                Account g = st.accounts.get(toInt(r.s("id")));
                if (g == null || !g.guest || g.ownerId != me.id) {
                    return fail("guest_not_found", "This guest account does not exist.");
                }
                removeAccount(g);
                return ok("Deleted", null);
            }
            case "logException":
                st.logs.add(r.s("content"));
                return ok("", null);
            default:
                return null;
        }
    }

    private JsonObject checkEmail(String email, boolean mustBeNew) {
        if (email.isEmpty()) {
            return fail("email_empty", "Please enter your e-mail address.");
        }
        if (!isEmail(email)) {
            return fail("email_format_error", "Please enter a valid e-mail address.");
        }
        boolean known = st.accountByLogin(email, false) != null;
        if (mustBeNew && known) {
            return fail("email_format_error", "This e-mail address is already registered.");
        }
        if (!mustBeNew && !known) {
            return fail("email_format_error", "No account uses this e-mail address.");
        }
        return null;
    }

    private void unbind(Camera c) {
        c.ownerId = 0;
        c.top = "0";
        st.photos.values().removeIf(p -> p.cameraId == c.id);
    }

    // ---- cameras as the beans read them ----

    private static String kind(Camera c) {
        String[] p = CloudState.product(c.productId);
        return p == null ? "" : p[2];
    }

    private static boolean traffic(Camera c) {
        return kind(c).equals("traffic") || kind(c).equals("uml3Traffic");
    }

    private List<Camera> topLevel(Account a) {
        List<Camera> list = new ArrayList<>();
        for (Camera c : st.camerasOf(a)) {
            if (c.parentId == 0 || st.cameraOf(a, String.valueOf(c.parentId)) == null) {
                list.add(c);
            }
        }
        list.sort((x, y) -> x.top.equals(y.top) ? Integer.compare(x.id, y.id) : y.top.compareTo(x.top));
        return list;
    }

    private JsonObject homePhoto(Photo p, Camera c) {
        return obj("id", String.valueOf(p.id), "cameraid", String.valueOf(c.id), "productid", c.productId,
                "type", p.video ? "2" : "1", "url", "media/thumb/" + p.id + ".jpg", "originalurl", original(p),
                "creationdate", date(p.time), "imagedate", date(p.time), "like1", p.like ? "1" : "0", "share", "0",
                "labelid", p.labels.isEmpty() ? com.google.gson.JsonNull.INSTANCE : String.join(",", p.labels), "battery", p.battery, "temperature", String.valueOf(p.tempC * 9 / 5 + 32),
                "temperature_c", String.valueOf(p.tempC), "hq", p.original ? "1" : "0", "fwversion", c.params.get("version"),
                "noTraffic", false);
    }

    private static String original(Photo p) {
        return !p.original ? "" : p.video ? "media/video/" + p.id + ".mp4" : "media/original/" + p.id + ".jpg";
    }

    /** The fields of Camera, Camera_Son and Device (order/list, order/myDevices) for one camera. */
    private JsonObject cameraJson(Account a, Camera c) {
        List<Photo> all = st.photosOf(c);
        int today = 0;
        int likes = 0;
        int videos = 0;
        int hq = 0;
        JsonArray latest = new JsonArray();
        for (Photo p : all) {
            today += CloudState.isToday(p.time) ? 1 : 0;
            likes += p.like ? 1 : 0;
            videos += p.video ? 1 : 0;
            hq += p.original ? 1 : 0;
            if (latest.size() < 3) {
                latest.add(homePhoto(p, c));
            }
        }
        Map<String, String> s = c.status;
        String[] product = CloudState.product(c.productId);
        boolean plan = !kind(c).isEmpty();
        int used = all.size();
        int free = 100 - used * 100 / 1000;
        Camera parent = st.cameras.get(c.parentId);
        JsonObject o = obj("id", String.valueOf(c.id), "no", String.valueOf(c.id), "name", c.name,
                "model", product == null ? c.productId : product[1], "productid", c.productId,
                "productname", product == null ? c.productId : product[1], "imei", c.imei, "SN", c.sn, "iccid", c.iccid,
                "location", c.location, "latitude", c.latitude, "longitude", c.longitude, "top", c.top,
                "center", "300".equals(c.productId) ? "1" : "0", "parentid", c.parentId == 0 ? "" : String.valueOf(c.parentId),
                "parentDeviceName", parent == null ? "" : parent.name,
                "devicenamecaption", c.name + "-" + c.imei.substring(Math.max(0, c.imei.length() - 4)),
                "imgurl", "media/product/" + c.productId + ".png", "appimgurl", "media/product/" + c.productId + ".png",
                "brandurl", "", "creationdate", date(c.bound), "version", c.params.get("version"),
                "battery", s.get("battery"), "battery_description", s.get("battery") + "%", "Signal", s.get("Signal"),
                "Signal_description", "", "Signal_description2", "", "sdcardstorage", s.get("sdcard") + "%",
                "sdcardstorage_description", "", "datausage", s.get("datausage") + "MB", "dataflow", s.get("datausage") + "MB",
                "dataflowPer", "0.0", "dataflow_description", "", "cloudstorage", free + "%", "cloudstorage_description", "",
                "cloudstorageused", String.valueOf(used), "cloudstoragemax", "1000", "storagehint", "",
                "daystoexp", "", "packagecycle", "", "mobilepackage", "", "packagename", "", "refillPackage", "",
                "total", String.valueOf(all.size()), "photo_total", String.valueOf(all.size()),
                "total_today", String.valueOf(today), "total_history", String.valueOf(all.size() - today),
                "photo_new", String.valueOf(today), "total_like", String.valueOf(likes), "totalPhotos", all.size() - videos,
                "totalVideos", videos, "hqimage", hq, "videoclips", videos,
                "unUsedHqPoint", String.valueOf(Math.max(0, c.hqPoints)), "packageFreeHqQuota", "0",
                "cameraType", kind(c), "status", toInt(s.get("status")), "isReturn", "2".equals(s.get("status")),
                "expireflag", plan ? 3 : 0, "expireFlagShow", 0, "renewFlagIsShow", 0, "expiretime", "",
                "isSuspended", "1".equals(s.get("suspended")), "suspendDate", "", "isFreeTrial", false, "freeDays", 0,
                "noQuota", traffic(c), "trafficQuota", traffic(c) ? "0" : "", "totalQuota", 0, "unUsedQuota", 0,
                "returnEnabled", "2".equals(s.get("status")) ? 0 : 1, "deleteEnabled", 1,
                "upgradeEnabled", CloudState.LATEST_FIRMWARE.equals(c.params.get("version")) ? 0 : 1, "photoApp", latest);
        JsonArray subs = new JsonArray();
        for (Camera sub : st.camerasOf(a)) {
            if (sub.parentId == c.id) {
                subs.add(cameraJson(a, sub));
            }
        }
        if (subs.size() > 0 || "300".equals(c.productId)) {
            o.add("subcamlist", subs);
        }
        return o;
    }

    private JsonObject settingCamera(Camera c) {
        String[] product = CloudState.product(c.productId);
        JsonObject o = put(obj("id", String.valueOf(c.id), "camera", c.name, "imei", c.imei, "productid", c.productId,
                "productname", product == null ? c.productId : product[1], "center", "300".equals(c.productId) ? "1" : "0",
                "parentid", c.parentId == 0 ? "" : String.valueOf(c.parentId),
                "devicenamecaption", c.name + "-" + c.imei.substring(Math.max(0, c.imei.length() - 4)),
                "photo_new", "0", "packagetype", kind(c), "freespace", c.status.get("sdcard"), "noTraffic", traffic(c)),
                c.reminders);
        o.addProperty("isNewFileReminder", "1".equals(c.reminders.get("isNewFileReminder")));
        if (traffic(c) && !c.reminders.containsKey("trafficReminder")) {
            o.addProperty("trafficReminder", "20");
        }
        return o;
    }

    private Camera owned(Request r, String id) {
        return r.user.guest ? null : st.cameraOf(r.user, id);
    }

    private static JsonObject noCamera() {
        return fail("camera_not_found", "This camera is not in your account.");
    }

    // ---- order/*, product/checkSN ----

    private JsonObject order(String name, Request r) {
        Account me = r.user;
        switch (name) {
            case "checkSN": {
                for (Camera c : st.cameras.values()) {
                    if (c.sn.equals(r.s("sn"))) {
                        return ok("", content(obj("resultFlag", kind(c).isEmpty() ? "1" : "2", "cameraType", kind(c))));
                    }
                }
                return fail("sn_not_found", "This SN is not known.");
            }
            case "add": {
                Camera c = st.cameraByImei(r.s("imei"));
                if (c == null) {
                    return fail("3", "This IMEI is not known.");
                }
                if (!c.sn.equals(r.s("sn"))) {
                    return fail("2", "The SN does not belong to this IMEI.");
                }
                if (c.ownerId != 0) {
                    return fail("3", "This camera is already added to an account.");
                }
                st.bind(c, me, r.s("name"));
                c.desc = r.s("desc");
                return reply(0, "1".equals(c.status.get("iccidterminated")) ? "iccid_terminated_status" : "success",
                        "The camera was added.", null);
            }
            case "list": {
                List<Camera> list = topLevel(me);
                int size = r.i("pageSize", list.size() == 0 ? 1 : list.size());
                JsonArray cams = new JsonArray();
                for (Camera c : page(list, r.i("page", 1), size)) {
                    cams.add(cameraJson(me, c));
                }
                return ok("", obj("camTotal", list.size(), "camlist", cams, "message", st.unread(me)));
            }
            case "getCamList": {
                JsonArray list = new JsonArray();
                for (Camera c : st.camerasOf(me)) {
                    list.add(settingCamera(c));
                }
                return ok("", content(list));
            }
            case "myDevices":
            case "myDevice": {
                JsonArray list = new JsonArray();
                if (name.equals("myDevice")) {
                    Camera c = st.cameraOf(me, r.s("cameraId"));
                    if (c == null) {
                        return noCamera();
                    }
                    list.add(cameraJson(me, c));
                } else {
                    for (Camera c : topLevel(me)) {
                        list.add(cameraJson(me, c));
                    }
                }
                return ok("", obj("camlist", list));
            }
            case "getMapList": {
                JsonArray list = new JsonArray();
                for (Camera c : st.camerasOf(me)) {
                    list.add(obj("id", String.valueOf(c.id), "name", c.name, "location", c.location, "latitude", c.latitude,
                            "longitude", c.longitude, "coordinatelock", c.lock, "curr_weathertype", c.status.get("weather"),
                            "curr_humidity", c.status.get("humidity"), "curr_temp", c.status.get("temp"),
                            "curr_speed", c.status.get("speed")));
                }
                return ok("", obj("camlist", list, "message", st.unread(me)));
            }
            case "checkIccid": {
                Camera c = st.cameraByImei(r.s("imei"));
                if (c == null || c.ownerId != me.id) {
                    return noCamera();
                }
                if (!c.iccid.equals(r.s("iccid"))) {
                    return fail("iccid_not_match", "The ICCID does not match this camera's SIM card.");
                }
                c.status.put("iccidterminated", "0");
                return ok("The SIM card was checked.", null);
            }
            case "getCameraActiveMsg": {
                Camera c = st.cameraOf(me, r.s("cameraId"));
                if (c == null) {
                    return noCamera();
                }
                double fee = traffic(c) ? 9.99 : 0;
                return ok("Activating " + c.name + " costs " + fee + " for 1 month.", obj("numMonth", 1,
                        "activeAmount", fee, "iccidIsCancelled", "1".equals(c.status.get("iccidterminated"))));
            }
            case "orderReturn": {
                Camera c = st.cameraByImei(r.s("imei"));
                if (c == null || c.ownerId != me.id) {
                    return noCamera();
                }
                c.status.put("status", "2");
                return ok("The return request was received.", null);
            }
            case "paymentAdd":
            case "paypalUnpaidPaymentAdd":
            case "stripePaymentAdd":
            case "stripeUnpaidPaymentAdd":
            case "payHq":
            case "payTraffic":
            case "unpaidPayHq":
            case "unpaidPayTraffic":
                return pay(name, r);
            case "setMessage": {
                Camera c = owned(r, r.s("cameraid"));
                if (c == null) {
                    return noCamera();
                }
                String[] keys = {"battery", "batteryreminder", "sd", "sdreminder", "datausage", "datausagereminder",
                        "package", "packagereminder", "cloudstorage", "cloudstoragereminder", "unread", "unreadreminder",
                        "temperaturealarm", "temperaturealarm", "temperaturelowerlimit", "temperaturelowerlimit",
                        "temperaturelowerlimitunit", "temperaturelowerlimitunit", "receiveswitch", "receiveswitch",
                        "receiveemail", "receiveemail", "isNewFileReminder", "isNewFileReminder", "trafficReminder", "trafficReminder"};
                for (int k = 0; k < keys.length; k += 2) {
                    if (r.has(keys[k]) && (traffic(c) || !keys[k].equals("trafficReminder"))) {
                        c.reminders.put(keys[k + 1], keys[k].equals("isNewFileReminder") ? (r.s(keys[k]).equals("true") ? "1" : "0") : r.s(keys[k]));
                    }
                }
                return ok("Saved", null);
            }
            case "getRefundInfo":
            case "refundStroage":
            case "getTransferInfo":
            case "transferStorage":
                return afterSale(r.s("bindingId"), r);
            default:
                break;
        }
        Camera c = owned(r, r.s("id"));
        if (c == null) {
            return name.matches("top|del|modiLonlat|modiLocation|modiCoordinateLock") ? noCamera() : null;
        }
        switch (name) {
            case "top":
                c.top = "1".equals(r.s("top")) ? "1" : "0";
                return ok("", null);
            case "del":
                unbind(c);
                return ok("The camera was removed from your account.", null);
            case "modiLonlat":
                c.longitude = r.s("longitude");
                c.latitude = r.s("latitude");
                return ok("Saved", null);
            case "modiLocation":
                c.location = r.s("location");
                return ok("Saved", null);
            case "modiCoordinateLock":
                c.lock = "1".equals(r.s("lock")) ? "1" : "0";
                return ok("Saved", null);
            default:
                return null;
        }
    }

    // ---- order/*Pay*, orderInfo/*, payment/*, plan/* ----

    /** Billing answers unpaid: the sale is recorded and stays unpaid. */
    private JsonObject pay(String name, Request r) {
        Sale sale = st.sales.get(toInt(r.s("bindingId")));
        if (sale == null || sale.accountId != r.user.id) {
            Camera c = r.has("cameraId") ? st.cameraOf(r.user, r.s("cameraId")) : st.cameraByImei(r.s("imei"));
            if (c == null || c.ownerId != r.user.id) {
                return noCamera();
            }
            sale = new Sale();
            sale.id = st.newId();
            sale.saleId = "S" + (100000 + sale.id);
            sale.accountId = r.user.id;
            sale.cameraId = c.id;
            boolean hq = name.contains("Hq");
            sale.packageId = r.i(hq ? "hqPackageId" : "packageId", 0);
            sale.orderType = hq ? (kind(c).startsWith("uml3") ? "uml3_hq" : "traffic_hq")
                    : name.contains("Traffic") ? (kind(c).startsWith("uml3") ? "uml3_pic" : "traffic_pic") : kind(c);
            sale.packageName = planName(sale.orderType, sale.packageId);
            sale.cost = toDouble(r.s("amount"));
            sale.payType = r.s("payType").isEmpty() ? (r.has("paypalOrderId") ? "paypal" : "stripe") : r.s("payType");
            sale.time = System.currentTimeMillis();
            st.sales.put(sale.id, sale);
        }
        JsonObject data = obj("bindingId", sale.id, "payOrderId", "", "paySaleID", sale.saleId, "success", false,
                "error", "The payment was not completed. The order stays unpaid.", "clientSecret", "", "requiresAction", false);
        return reply(1, "payment_unpaid", "The payment was not completed. The order stays unpaid.", data);
    }

    private JsonObject afterSale(String bindingId, Request r) {
        Sale sale = st.sales.get(toInt(bindingId));
        if (sale == null || sale.accountId != r.user.id) {
            return fail("order_not_found", "This order does not exist.");
        }
        return fail("order_unpaid", "This order is unpaid, so it cannot be refunded or transferred.");
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private static final int[] MONTHS = {1, 6, 12};

    static String planName(String orderType, int id) {
        return orderType.replace('_', ' ') + " plan " + id;
    }

    private JsonObject plans(String path, Request r) {
        String phrase = r.s("phrase");
        int base = phrase.equals("uml3") ? 200 : phrase.equals("max") ? 100 : 0;
        switch (path) {
            case "payment/planList": {
                JsonObject content = new JsonObject();
                for (int level = 0; level < 2; level++) {
                    JsonArray items = new JsonArray();
                    for (int k = 0; k < MONTHS.length; k++) {
                        double price = (level == 0 ? 2.99 : 4.99) * MONTHS[k] + base / 100;
                        items.add(obj("id", base + level * 10 + k + 1, "planName", (level == 0 ? "Standard " : "Senior ") + MONTHS[k] + " month",
                                "packageType", level, "intervalType", k, "discountPrice", Math.round(price * 90) / 100.0,
                                "costPrice", Math.round(price * 100) / 100.0));
                    }
                    content.add(level == 0 ? "standard" : "senior", items);
                }
                return ok("", content(content));
            }
            case "plan/getTrafficPlan":
            case "plan/getChoosePlan":
            case "plan/getRenewPlan": {
                if (path.equals("plan/getRenewPlan") && st.cameraOf(r.user, r.s("cameraId")) == null) {
                    return noCamera();
                }
                JsonArray groups = new JsonArray();
                String[] names = {"Basic", "Plus"};
                for (int level = 0; level < names.length; level++) {
                    JsonArray list = new JsonArray();
                    for (int k = 0; k < MONTHS.length; k++) {
                        double price = (level == 0 ? 5.99 : 9.99) * MONTHS[k];
                        int photos = (level + 1) * 500;
                        list.add(obj("defaultOption", level == 0 && k == 0, "id", base + 50 + level * 10 + k + 1,
                                "planName", names[level] + " " + photos, "actualPrice", Math.round(price * 90) / 100.0,
                                "packageType", level, "intervalType", k, "intervalTypeName", MONTHS[k] + " month",
                                "inflatedPrice", Math.round(price * 100) / 100.0, "trafficQuota", photos + " photos/month",
                                "cloudStorage", (level + 1) * 30 + " days", "viewHistory", (level + 1) * 30 + " days",
                                "extraService", level == 0 ? "" : "HQ photos"));
                    }
                    groups.add(obj("name", names[level], "content", list));
                }
                return ok("", groups);
            }
            case "plan/getHqPlan": {
                JsonArray list = new JsonArray();
                int[] points = {10, 50, 100};
                for (int k = 0; k < points.length; k++) {
                    list.add(obj("hqPackageId", base + 80 + k + 1, "desc", points[k] + " HQ photos",
                            "price", Math.round(points[k] * 19.9) / 100.0, "point", points[k], "photo", points[k] + " photos",
                            "validity", "12 months", "rules", "One point fetches one original photo or video."));
                }
                return ok("", list);
            }
            case "payment/getAfterSales":
                // refunds and transfers apply to paid plans only, and no plan gets paid here
                return ok("", obj("content", new JsonArray(), "total", 0));
            case "orderInfo/getStatusDescs": {
                JsonArray list = new JsonArray();
                for (String s : CloudState.ORDER_STATUSES) {
                    list.add(s);
                }
                return ok("", list);
            }
            case "orderInfo/getCameras": {
                JsonArray list = new JsonArray();
                for (Camera c : st.camerasOf(r.user)) {
                    list.add(obj("cameraId", c.id, "cameraName", c.name));
                }
                return ok("", list);
            }
            case "orderInfo/getList": {
                Set<String> cameraIds = new LinkedHashSet<>();
                Set<String> statuses = new LinkedHashSet<>();
                if (r.params.has("cameraIds") && r.params.get("cameraIds").isJsonArray()) {
                    for (JsonElement e : r.params.getAsJsonArray("cameraIds")) {
                        cameraIds.add(e.getAsString());
                    }
                }
                if (r.params.has("orderTypes") && r.params.get("orderTypes").isJsonArray()) {
                    for (JsonElement e : r.params.getAsJsonArray("orderTypes")) {
                        statuses.add(e.getAsString());
                    }
                }
                List<Sale> list = new ArrayList<>();
                for (Sale s : st.sales.values()) {
                    if (s.accountId == r.user.id && (cameraIds.isEmpty() || cameraIds.contains("0") || cameraIds.contains(String.valueOf(s.cameraId)))
                            && (statuses.isEmpty() || statuses.contains("All") || statuses.contains("To pay"))) {
                        list.add(0, s);
                    }
                }
                JsonArray orders = new JsonArray();
                for (Sale s : page(list, r.i("page", 1), r.i("pageSize", 10))) {
                    Camera c = st.cameras.get(s.cameraId);
                    orders.add(obj("productId", toInt(c.productId), "quota", 0, "packageId", s.packageId,
                            "packageName", s.packageName, "orderType", s.orderType, "createTime", date(s.time),
                            "cameraName", c.name, "cameraCode", c.imei, "activationFee", "", "cameraId", c.id,
                            "statusStr", "To pay", "paymentStatus", 3, "opType", "", "operations", "pay_now", "validInterval", "",
                            "validPeriod", "", "bindingId", s.id, "price", s.cost, "packagePrice", s.cost,
                            "activePrice", 0, "inflatedPrice", s.cost));
                }
                // every order is unpaid, so all of the user's orders are to pay
                long toPay = st.sales.values().stream().filter(s -> s.accountId == r.user.id).count();
                return ok("", obj("orderList", orders, "totalRecords", list.size(), "toPayTotal", toPay));
            }
            case "orderInfo/getRefundInfo":
            case "orderInfo/refundTraffic":
                return afterSale(r.s("bindingId"), r);
            case "orderInfo/getTransferInfo":
            case "orderInfo/transferTraffic":
                return afterSale(r.s("dingDanId"), r);
            default:
                return null;
        }
    }

    // ---- param/*, p2p/*, servlet/p2pStatus ----

    private JsonObject paramJson(Camera c, Map<String, String> params, String id) {
        JsonObject o = put(new JsonObject(), params);
        put(o, c.reminders);
        o.addProperty("id", id);
        o.addProperty("prmid", id);
        o.addProperty("cameraname1", c.name);
        o.addProperty("productid", c.productId);
        o.addProperty("remoteControltype", params.get("remotecontroltype"));
        o.addProperty("lastconnection", date(System.currentTimeMillis()));
        o.addProperty("datetime", date(System.currentTimeMillis()));
        o.addProperty("status", toInt(c.status.get("status")));
        o.addProperty("gps", toInt(params.get("gps")));
        return o;
    }

    private JsonObject l3(Camera c) {
        if (c.l3 == null) {
            c.l3 = l3Defaults(c);
        }
        return c.l3;
    }

    private static JsonObject l3Defaults(Camera c) {
        JsonObject o = new JsonObject();
        for (String key : ("gps,codeCountryId,deviceMode,photoFlashPower,videoFlashPower,orderParameterId,overWrite,"
                + "photoBurst,photoSize,sendMode,sendingOption,start1OnOff,start2OnOff,start3OnOff,start4OnOff,status,"
                + "summerTimeOnOff,timeLapse,triggerMode,tzId,videoLength,videoSize").split(",")) {
            o.addProperty(key, 0);
        }
        o.addProperty("sensitivity", 1);
        o.addProperty("videoSize", 3); // 1..5 (4K..WVGA); 3 is 1080P
        o.addProperty("videoLength", 10);
        o.addProperty("remoteControl", 1);
        o.addProperty("triggerInterval", 1);
        o.addProperty("kernelProductId", toInt(c.productId));
        o.addProperty("orderId", c.id);
        o.addProperty("deviceName", c.name);
        o.addProperty("phoneNumber", "");
        o.addProperty("timeLapseUnit", "m");
        o.addProperty("triggerIntervalUnit", "m");
        o.addProperty("version", c.params.get("version"));
        for (int k = 1; k <= 4; k++) {
            o.addProperty("start" + k, "00:00");
            o.addProperty("stop" + k, "23:59");
            o.addProperty("week" + k, "1111111");
        }
        return o;
    }

    private QuickSetup quickSetup(Request r, String id) {
        QuickSetup q = st.quickSetups.get(toInt(id));
        return q != null && q.accountId == r.user.id ? q : null;
    }

    private Object param(String name, Request r) {
        Account me = r.user;
        switch (name) {
            case "getTimezones": {
                TreeMap<Integer, String> zones = new TreeMap<>();
                for (String id : TimeZone.getAvailableIDs()) {
                    if (id.matches("(Africa|America|Asia|Atlantic|Australia|Europe|Pacific)/[A-Za-z_]+")) {
                        zones.putIfAbsent(TimeZone.getTimeZone(id).getRawOffset(), id);
                    }
                }
                JsonArray list = new JsonArray();
                int n = 1;
                for (Map.Entry<Integer, String> e : zones.entrySet()) {
                    int minutes = Math.abs(e.getKey() / 60000);
                    list.add(obj("id", String.valueOf(n++), "name", String.format(Locale.US, "(UTC%s%02d:%02d) %s",
                            e.getKey() < 0 ? "-" : "+", minutes / 60, minutes % 60, e.getValue().replace('_', ' '))));
                }
                return ok("", content(list));
            }
            case "getCountries": {
                JsonArray list = new JsonArray();
                for (int k = 0; k < CloudState.COUNTRIES.length; k++) {
                    String[] c = CloudState.COUNTRIES[k].split(":");
                    list.add(obj("id", String.valueOf(k + 1), "name", new Locale("", c[0]).getDisplayCountry(Locale.US), "phone", c[1]));
                }
                return ok("", content(list));
            }
            case "getQuickSetups": {
                Camera cam = r.has("cameraid") ? st.cameraOf(me, r.s("cameraid")) : null;
                JsonArray list = new JsonArray();
                for (QuickSetup q : st.quickSetups.values()) {
                    if (q.accountId == me.id && (cam == null ? !r.has("cameraid") : q.productId.equals(cam.productId))) {
                        String[] p = CloudState.product(q.productId);
                        list.add(obj("id", String.valueOf(q.id), "title", q.title, "productid", q.productId,
                                "productname", p == null ? q.productId : p[1]));
                    }
                }
                Set<String> ids = new LinkedHashSet<>();
                for (Camera c : st.camerasOf(me)) {
                    ids.add(c.productId);
                }
                JsonArray products = new JsonArray();
                for (String id : ids) {
                    products.add(obj("id", id, "name", CloudState.product(id) == null ? id : CloudState.product(id)[1]));
                }
                JsonObject data = content(list);
                data.add("product", products);
                return ok("", data);
            }
            case "addQuickSetup": {
                Camera cam = r.has("cameraid") ? st.cameraOf(me, r.s("cameraid")) : null;
                String product = cam != null ? cam.productId : r.s("productid");
                if (r.s("title").isEmpty() || CloudState.product(product) == null) {
                    return fail("quick_setup_invalid", "Please give the quick setup a name.");
                }
                QuickSetup q = new QuickSetup();
                q.id = st.newId();
                q.accountId = me.id;
                q.productId = product;
                q.title = r.s("title");
                q.params = new LinkedHashMap<>(cam != null ? cam.params : CloudState.parse(CloudState.DEFAULT_PARAMS));
                st.quickSetups.put(q.id, q);
                return ok("Saved", content(obj("id", String.valueOf(q.id))));
            }
            case "delQuickSetup":
                return st.quickSetups.remove(quickSetup(r, r.s("id")) == null ? -1 : toInt(r.s("id"))) == null
                        ? fail("quick_setup_not_found", "This quick setup does not exist.") : ok("Deleted", null);
            case "getQsUml3":
            case "saveQsUml3": {
                QuickSetup q = quickSetup(r, name.equals("getQsUml3") ? r.s("prmId") : r.s("orderParameterId"));
                if (q == null) {
                    return fail("quick_setup_not_found", "This quick setup does not exist.");
                }
                Camera any = new Camera();
                any.productId = q.productId;
                any.name = q.title;
                if (name.equals("saveQsUml3")) {
                    q.l3 = r.sent();
                    return ok("Saved", null);
                }
                return ok("", q.l3 != null ? q.l3 : l3Defaults(any));
            }
            case "p2pStatus": {
                for (Camera c : st.camerasOf(me)) {
                    if (c.imei.equals(r.s("cameraCode"))) {
                        return c.streaming ? "0" : "1";
                    }
                }
                return "1";
            }
            case "prm2":
                if ("2".equals(r.s("flag"))) {
                    QuickSetup q = quickSetup(r, r.s("id"));
                    Camera any = st.camerasOf(me).isEmpty() ? null : st.camerasOf(me).get(0);
                    for (Camera c : st.camerasOf(me)) {
                        if (q != null && c.productId.equals(q.productId)) {
                            any = c;
                        }
                    }
                    return q == null || any == null ? fail("quick_setup_not_found", "This quick setup does not exist.")
                            : ok("", content(paramJson(any, q.params, String.valueOf(q.id))));
                }
                break;
            case "save":
                if ("2".equals(r.s("flag"))) {
                    QuickSetup q = quickSetup(r, r.s("id"));
                    if (q == null) {
                        return fail("quick_setup_not_found", "This quick setup does not exist.");
                    }
                    store(r, q.params);
                    return ok("Saved", null);
                }
                break;
            case "sendSms": {
                Camera c = owned(r, r.s("id"));
                if (c == null || !c.imei.equals(r.s("imei"))) {
                    return noCamera();
                }
                switch (r.s("message")) {
                    case "11":
                        if (CloudState.LATEST_FIRMWARE.equals(c.params.get("version"))) {
                            return fail("firmware_latest", "The camera already has the latest firmware.");
                        }
                        c.params.put("version", CloudState.LATEST_FIRMWARE);
                        st.message(me.id, 1, c.name, "The firmware was upgraded to " + CloudState.LATEST_FIRMWARE + ".");
                        return ok("The camera is upgrading its firmware.", null);
                    case "12":
                        c.delayCommand = true;
                        return ok("The wake-up command was sent.", null);
                    case "15":
                        c.streaming = true;
                        return ok("The live view command was sent.", null);
                    default:
                        return fail("command_unknown", "Unknown command.");
                }
            }
            default:
                break;
        }
        Camera c = st.cameraOf(me, r.s(name.matches("getPrmUml3|getDefUml3") ? "cameraId"
                : name.matches("quitStreaming|cmdRetrieved") ? "orderId" : name.equals("applyPrmUml3") ? "orderId" : "id"));
        if (name.equals("getRealtimePhoto") && "07".equals(r.s("cmd")) || name.equals("getHint") && "07".equals(r.s("cmd"))) {
            return original(name, r);
        }
        if (c == null) {
            return noCamera();
        }
        switch (name) {
            case "prm2":
                return ok("", content(paramJson(c, c.params, String.valueOf(c.id))));
            case "restore": {
                Map<String, String> defaults = CloudState.parse(CloudState.DEFAULT_PARAMS);
                defaults.put("version", c.params.get("version"));
                return ok("", content(paramJson(c, defaults, String.valueOf(c.id))));
            }
            case "save": {
                String newName = r.has("cameraname1") ? r.s("cameraname1") : r.s("devicename1");
                if (!newName.isEmpty()) {
                    c.name = newName;
                }
                store(r, c.params);
                st.message(me.id, 1, c.name, "The new settings were sent to the camera.");
                return ok("The settings were saved.", null);
            }
            case "getPrmUml3":
                return ok("", l3(c));
            case "getDefUml3":
                return ok("", l3Defaults(c));
            case "applyPrmUml3":
                c.l3 = r.sent();
                if (!r.s("deviceName").isEmpty()) {
                    c.name = r.s("deviceName");
                }
                st.message(me.id, 1, c.name, "The new settings were sent to the camera.");
                return ok("The settings were saved.", null);
            case "savePhone":
                c.params.put("codecountryid", r.s("codecountryid"));
                c.params.put("phonenumber", r.s("phonenumber"));
                l3(c).addProperty("codeCountryId", toInt(r.s("codecountryid")));
                l3(c).addProperty("phoneNumber", r.s("phonenumber"));
                return ok("Saved", null);
            case "saveTz":
                c.params.put("tzid", r.s("tzid"));
                c.params.put("summertime", r.s("summertime"));
                l3(c).addProperty("tzId", toInt(r.s("tzid")));
                l3(c).addProperty("summerTimeOnOff", toInt(r.s("summertime")));
                return ok("Saved", null);
            case "getRealtimePhoto":
                if ("0".equals(c.params.get("remotecontrol"))) {
                    return fail("remote_control_off", "Remote control is off for " + c.name + ".");
                }
                addPhoto(c, false, System.currentTimeMillis()).trigger = "2"; // "remote command" in the trigger filter
                return ok("The camera took a photo.", null);
            case "getHint":
                return hint(c, r);
            case "quitStreaming":
                c.streaming = false;
                c.delayCommand = false;
                return ok("", null);
            case "cmdRetrieved":
                return c.streaming || c.delayCommand ? ok("The camera received the command.", null)
                        : fail("command_pending", "The camera has not received the command yet.");
            default:
                return null;
        }
    }

    /** param/save: every value sent overwrites the setting, except the keys that name the target and what only the camera reports. */
    private static void store(Request r, Map<String, String> params) {
        for (Map.Entry<String, JsonElement> e : r.sent().entrySet()) {
            String key = e.getKey().equals("devicemode") ? "cameramode" : e.getKey();
            if (!e.getValue().isJsonNull() && !key.matches("flag|id|cameraname1|devicename1|productid|version|lastconnection")) {
                params.put(key, r.s(e.getKey()));
            }
        }
    }

    private JsonObject hint(Camera c, Request r) {
        String rc = c.params.get("remotecontrol");
        if ("11".equals(r.s("cmd"))) {
            return CloudState.LATEST_FIRMWARE.equals(c.params.get("version"))
                    ? fail("firmware_latest", "The camera already has the latest firmware.")
                    : ok("Upgrade " + c.name + " from firmware " + c.params.get("version") + " to " + CloudState.LATEST_FIRMWARE + "?", null);
        }
        if ("livevideo".equals(r.s("name"))) {
            if ("0".equals(rc)) {
                return fail("remote_control_off", "Remote control is off for " + c.name + ".");
            }
            if ("1".equals(rc) || c.delayCommand) {
                JsonObject data = obj("uid", String.format(Locale.US, "P2P%017d", c.id), "userName", "admin",
                        "password", c.sn.substring(Math.max(0, c.sn.length() - 6)));
                return reply(0, "1".equals(rc) ? "remote_control_live_video_on" : "p2p_delay_command_complete",
                        "Open the live view of " + c.name + "?", data);
            }
            return reply(0, "p2p_delay_command_issued", c.name + " listens for commands only at its check-ins. Send a wake-up command?",
                    obj("uid", "", "userName", "", "password", ""));
        }
        String msg = "0".equals(rc) ? "Remote control is off for " + c.name + "."
                : "1".equals(rc) ? c.name + " will take a photo now. Continue?"
                : c.name + " will take a photo at its next check-in. Continue?";
        return ok(msg, content(obj("remotecontrol", rc)));
    }

    /** The original-file command (cmd 07): one HQ point fetches the original of a photo or video. */
    private JsonObject original(String name, Request r) {
        Photo p = st.photoOf(r.user, r.s("id"));
        if (p == null) {
            return fail("resource_not_found", "This file does not exist.");
        }
        Camera c = st.cameras.get(p.cameraId);
        if (c.hqPoints == 0) {
            return fail("hq_points_empty", "No HQ points are left for " + c.name + ". Buy an HQ plan?");
        }
        if (name.equals("getHint")) {
            return ok(c.hqPoints < 0 ? "Fetch the original file?"
                    : "Fetching the original file uses 1 HQ point (" + c.hqPoints + " left). Continue?", null);
        }
        if (!p.original) {
            p.original = true;
            c.hqPoints = c.hqPoints > 0 ? c.hqPoints - 1 : c.hqPoints;
        }
        return ok("The camera uploaded the original file.", null);
    }

    Photo addPhoto(Camera c, boolean video, long time) {
        Photo p = new Photo();
        p.id = st.newId();
        p.cameraId = c.id;
        p.video = video;
        p.time = time;
        p.battery = String.valueOf(Math.min(10, toInt(c.status.get("battery")) / 10));
        st.photos.put(p.id, p);
        if (c.ownerId != 0) {
            st.message(c.ownerId, 2, c.name, (video ? "A new video" : "A new photo") + " arrived from " + c.name + ".");
        }
        return p;
    }

    // ---- resource/* ----

    private JsonObject photoInfo(Photo p) {
        Camera c = st.cameras.get(p.cameraId);
        JsonObject o = homePhoto(p, c);
        o.addProperty("thumurl", "media/thumb/" + p.id + ".jpg");
        o.addProperty("url", "media/photo/" + p.id + ".jpg");
        o.addProperty("name", c.name);
        o.addProperty("today", CloudState.isToday(p.time) ? "1" : "0");
        o.addProperty("showH", "0");
        o.addProperty("status", toInt(c.status.get("status")));
        o.addProperty("parentid", c.parentId == 0 ? "" : String.valueOf(c.parentId));
        o.addProperty("cameraSonAlone", "301".equals(c.productId));
        return o;
    }

    private JsonObject resource(String name, Request r) {
        Account me = r.user;
        switch (name) {
            case "complexQuery": {
                List<Camera> cams = new ArrayList<>();
                for (Camera c : st.camerasOf(me)) {
                    if (r.s("cameraid").isEmpty() || r.s("cameraid").equals("0") || split(r.s("cameraid")).contains(String.valueOf(c.id))) {
                        cams.add(c);
                    }
                }
                List<String> triggers = split(r.s("tirggermode"));
                List<String> colors = split(r.s("colormode"));
                List<String> tags = split(r.s("tagid"));
                String from = r.s("datefrom");
                String to = r.s("dateto");
                List<Photo> list = new ArrayList<>();
                int photos = 0;
                int videos = 0;
                for (Camera c : cams) {
                    for (Photo p : st.photosOf(c)) {
                        String when = date(p.time).substring(0, 16);
                        boolean tagged = tags.isEmpty();
                        for (String t : tags) {
                            tagged |= p.labels.contains(t);
                        }
                        if ((!"1".equals(r.s("type")) || p.like) && (r.s("filetype").isEmpty() || r.s("filetype").equals("0") || r.s("filetype").contains(p.video ? "2" : "1"))
                                && (triggers.isEmpty() || triggers.contains(p.trigger)) && (colors.isEmpty() || colors.contains(p.color))
                                && tagged && (from.isEmpty() || when.compareTo(from) >= 0) && (to.isEmpty() || when.compareTo(to) <= 0)) {
                            list.add(p);
                            photos += p.video ? 0 : 1;
                            videos += p.video ? 1 : 0;
                        }
                    }
                }
                boolean oldestFirst = "1".equals(r.s("order_flag"));
                list.sort((x, y) -> oldestFirst ? Long.compare(x.time, y.time) : Long.compare(y.time, x.time));
                JsonArray items = new JsonArray();
                for (Photo p : page(list, r.i("page", 1), r.i("pagesize", 20))) {
                    items.add(photoInfo(p));
                }
                JsonObject data = content(items.size() == 0 ? null : items);
                data.add("total", obj("photo", String.valueOf(photos), "video", String.valueOf(videos)));
                return ok("", data);
            }
            case "findByType": {
                Camera c = st.cameraOf(me, r.s("cameraid"));
                if (c == null) {
                    return noCamera();
                }
                boolean today = "1".equals(r.s("type"));
                List<Photo> all = st.photosOf(c);
                List<Photo> list = new ArrayList<>();
                for (Photo p : all) {
                    if (CloudState.isToday(p.time) == today) {
                        list.add(p);
                    }
                }
                JsonArray items = new JsonArray();
                for (Photo p : page(list, r.i("page", 1), r.i("pagesize", 3))) {
                    items.add(homePhoto(p, c));
                }
                return ok("", obj("content", items, "total", obj("count", String.valueOf(list.size()), "total", String.valueOf(all.size()))));
            }
            case "getLabels": {
                JsonArray list = new JsonArray();
                for (Label l : st.labels.values()) {
                    if (l.accountId == st.owner(me).id) {
                        int count = 0;
                        for (Photo p : st.photos.values()) {
                            count += p.labels.contains(String.valueOf(l.id)) && st.photoOf(me, String.valueOf(p.id)) != null ? 1 : 0;
                        }
                        list.add(obj("id", String.valueOf(l.id), "name", l.name, "count", String.valueOf(count)));
                    }
                }
                return ok("", content(list));
            }
            case "addLabel": {
                String label = r.s("name");
                for (Label l : st.labels.values()) {
                    if (l.accountId == me.id && l.name.equalsIgnoreCase(label)) {
                        return fail("label_exists", "This tag already exists.");
                    }
                }
                if (label.isEmpty()) {
                    return fail("label_empty", "Please enter a tag name.");
                }
                Label l = new Label();
                l.id = st.newId();
                l.accountId = me.id;
                l.name = label;
                st.labels.put(l.id, l);
                return ok("Saved", content(obj("id", String.valueOf(l.id))));
            }
            case "editLabel":
            case "delLabel": {
                Label l = st.labels.get(toInt(r.s("id")));
                if (l == null || l.accountId != me.id) {
                    return fail("label_not_found", "This tag does not exist.");
                }
                if (name.equals("editLabel")) {
                    l.name = r.s("name");
                } else {
                    st.labels.remove(l.id);
                    for (Photo p : st.photos.values()) {
                        p.labels.remove(String.valueOf(l.id));
                    }
                }
                return ok("Saved", null);
            }
            case "clearout": {
                Camera c = owned(r, r.s("id"));
                if (c == null) {
                    return noCamera();
                }
                st.photos.values().removeIf(p -> p.cameraId == c.id);
                return ok("The cloud storage was cleared.", null);
            }
            default:
                break;
        }
        List<Photo> targets = new ArrayList<>();
        for (String id : split(r.s("id"))) {
            Photo p = st.photoOf(me, id);
            if (p == null) {
                return fail("resource_not_found", "This file does not exist.");
            }
            targets.add(p);
        }
        for (Photo p : targets) {
            switch (name) {
                case "like":
                    p.like = "1".equals(r.s("status"));
                    break;
                case "applyLabel":
                    p.labels.clear();
                    for (String l : split(r.s("labelid"))) {
                        Label label = st.labels.get(toInt(l));
                        if (label != null && label.accountId == me.id) {
                            p.labels.add(l);
                        }
                    }
                    break;
                case "del":
                    st.photos.remove(p.id);
                    break;
                default:
                    return null;
            }
        }
        return ok("", null);
    }

    // ---- msg/* ----

    private JsonObject msg(String name, Request r) {
        Account me = st.owner(r.user);
        int type = r.i("type", 0);
        switch (name) {
            case "list": {
                if (!r.has("type")) {
                    // without a type: each type's unread count and reminder flag (the message centre)
                    JsonArray types = new JsonArray();
                    for (int t = 1; t <= 4; t++) {
                        types.add(obj("type", t, "count", st.unread(me).get(t).getAsJsonObject().get("count"),
                                "enable", st.pushEnabled.getOrDefault(me.id + ":" + t, "1")));
                    }
                    return ok("", content(types));
                }
                List<Message> list = new ArrayList<>();
                for (Message m : st.messages) {
                    if (m.accountId == me.id && (type == 0 ? !m.read : m.type == type)) {
                        list.add(0, m);
                    }
                }
                JsonArray items = new JsonArray();
                for (Message m : page(list, r.i("page", 1), r.i("pagesize", 20))) {
                    items.add(obj("title", m.title, "content", m.content, "creationdate", date(m.time)));
                    m.read = true;
                }
                return ok("", content(items.size() == 0 ? null : items));
            }
            case "status":
                if (r.has("enable")) {
                    st.pushEnabled.put(me.id + ":" + type, r.s("enable"));
                }
                return ok("Saved", null);
            case "del":
                st.messages.removeIf(m -> m.accountId == me.id && m.type == type);
                return ok("The messages were deleted.", null);
            case "saveDeviceId":
                me.pushDeviceId = r.s("deviceid");
                return ok("", null);
            default:
                return null;
        }
    }

    // ---- faq/*, version/updateInfo ----

    private static final String[][] HELP = {
            {"Adding a camera", "Open the menu, tap Add camera and enter the SN and the IMEI printed on the camera."},
            {"Getting a photo on demand", "Tap the camera icon on the home page; a camera with remote control on takes a photo."},
            {"Sharing cameras", "Create a guest account under Account and pick the cameras the guest may see."}};

    private Object faq(String name, Request r) {
        Account me = r.user;
        switch (name) {
            case "updateInfo":
                return st.latestAppVersion > r.i("ver", 0)
                        ? ok("A new version is available.", content(obj("versionCode", st.latestAppVersion, "url", "media/app")))
                        : ok("This is the latest version.", null);
            case "helpProblems":
            case "problem": {
                JsonArray list = new JsonArray();
                for (int k = 0; k < HELP.length; k++) {
                    if (name.equals("helpProblems") || r.s("id").equals(String.valueOf(k + 1))) {
                        list.add(obj("title", HELP[k][0], "content", HELP[k][1]));
                    } else if (r.s("id").isEmpty()) {
                        list.add(obj("id", String.valueOf(k + 1), "title", HELP[k][0]));
                    }
                }
                return list.size() == 0 ? fail("problem_not_found", "This question does not exist.") : ok("", content(list));
            }
            case "upload": {
                if (r.files.isEmpty()) {
                    return fail("upload_empty", "No file was sent.");
                }
                String key = r.files.keySet().iterator().next();
                String file = r.fileNames.get(key);
                String ext = file.contains(".") ? file.substring(file.lastIndexOf('.')) : "";
                String stored = st.newId() + ext.toLowerCase(Locale.US);
                st.uploads.put(stored, r.files.get(key));
                return ok("", content(obj("url", "media/upload/" + stored)));
            }
            case "add": {
                Camera c = st.cameraOf(me, r.s("cameraid"));
                if (r.s("title").isEmpty()) {
                    return fail("title_empty", "Please enter a subject.");
                }
                Inquiry q = new Inquiry();
                q.id = st.newId();
                q.accountId = me.id;
                q.cameraId = c == null ? 0 : c.id;
                q.title = r.s("title");
                q.content = r.s("content");
                q.urls = r.s("url");
                q.time = System.currentTimeMillis();
                st.inquiries.put(q.id, q);
                return ok("Your question was sent.", null);
            }
            case "comment": {
                Inquiry q = st.inquiries.get(toInt(r.s("id")));
                if (q == null || q.accountId != me.id) {
                    return fail("inquiry_not_found", "This question does not exist.");
                }
                q.replies.add(new String[]{r.s("content"), r.s("url"), "1", String.valueOf(System.currentTimeMillis())});
                return ok("Your comment was sent.", null);
            }
            case "list": {
                if (r.has("id")) {
                    Inquiry q = st.inquiries.get(toInt(r.s("id")));
                    if (q == null || q.accountId != me.id) {
                        return fail("inquiry_not_found", "This question does not exist.");
                    }
                    Camera c = st.cameras.get(q.cameraId);
                    String[] p = c == null ? null : CloudState.product(c.productId);
                    JsonArray replies = new JsonArray();
                    for (String[] reply : q.replies) {
                        replies.add(obj("content", reply[0], "imgurl", reply[1], "own", reply[2],
                                "creationdate", iso(Long.parseLong(reply[3]))));
                    }
                    JsonObject data = content(new JsonArray());
                    data.getAsJsonArray("content").add(obj("url", q.urls, "content", q.content, "creationdate", iso(q.time),
                            "statustext", q.replies.isEmpty() ? "Submitted" : "Processing", "productname", p == null ? "" : p[1],
                            "cameracode", c == null ? "" : c.imei, "title", q.title, "cameraname", c == null ? "" : c.name, "own", "1"));
                    data.add("reply", replies);
                    return ok("", data);
                }
                List<Inquiry> list = new ArrayList<>();
                for (Inquiry q : st.inquiries.values()) {
                    if (q.accountId == me.id) {
                        list.add(0, q);
                    }
                }
                JsonArray items = new JsonArray();
                for (Inquiry q : page(list, r.i("page", 1), r.i("pagesize", 20))) {
                    items.add(obj("id", String.valueOf(q.id), "title", q.title, "creationdate", iso(q.time),
                            "statustext", q.replies.isEmpty() ? "Submitted" : "Processing"));
                }
                return ok("", content(items.size() == 0 ? null : items));
            }
            case "addQuestion": {
                Map<String, String> entry = new LinkedHashMap<>();
                for (String key : new String[]{"type", "comment", "email", "url", "from"}) {
                    entry.put(key, r.s(key));
                }
                entry.put("account", String.valueOf(me.id));
                st.feedback.add(entry);
                return ok("Thank you for your feedback.", null);
            }
            default:
                return null;
        }
    }

    private static String iso(long time) {
        return CloudState.utc(time, "yyyy-MM-dd'T'HH:mm:ss'Z'");
    }

    // ---- the older paths some screens still call ----

    private Object legacy(String path, Request r) {
        Account me = r.user;
        switch (path) {
            case "orderService!index2cam": {
                Camera c = st.cameraOf(me, r.s("orderid"));
                if (c == null) {
                    return noCamera();
                }
                JsonArray list = new JsonArray();
                list.add(cameraJson(me, c));
                return ok("", obj("camTotal", 1, "camlist", list, "message", st.unread(me)));
            }
            case "prmService!rtplongitude2":
                return owned(r, r.s("id")) == null ? noCamera() : ok("The camera reports its position at its next check-in.", null);
            case "bankService!list2":
                // the billing stand-in keeps no cards
                return ok("", content(new JsonArray()));
            case "mobilepackageService!order2": {
                // a JSON object whose keys other than status and total are months with their orders
                JsonObject o = obj("status", obj("success", "true", "message", ""));
                int total = 0;
                for (Sale s : st.sales.values()) {
                    String month = CloudState.utc(s.time, "yyyy-MM");
                    if (s.accountId == me.id && (r.s("month").isEmpty() || r.s("month").equals(month))) {
                        if (!o.has(month)) {
                            o.add(month, new JsonArray());
                        }
                        o.getAsJsonArray(month).add(legacyOrder(s));
                        total++;
                    }
                }
                o.addProperty("total", total);
                return o.toString();
            }
            case "mobilepackageService!orderbill2": {
                Sale s = st.sales.get(toInt(r.s("id")));
                if (s == null || s.accountId != me.id) {
                    return fail("order_not_found", "This order does not exist.");
                }
                JsonObject o = legacyOrder(s);
                put(o, CloudState.parse("bankname=,billingaddress=,phone=,company_addr=,company_support_email=,company_phone=,company_website="));
                o.addProperty("imei", st.cameras.get(s.cameraId).imei);
                JsonArray list = new JsonArray();
                list.add(o);
                return ok("", content(list));
            }
            default:
                return null;
        }
    }

    private JsonObject legacyOrder(Sale s) {
        return obj("id", String.valueOf(s.id), "cameraname", st.cameras.get(s.cameraId).name, "no", s.saleId,
                "packagename", s.packageName, "orderdate", date(s.time), "purchasingdate", "", "cost", String.valueOf(s.cost));
    }
}
