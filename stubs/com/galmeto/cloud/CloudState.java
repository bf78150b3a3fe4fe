package com.galmeto.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

/**
 * What the camera cloud server stand-in keeps in memory: accounts, sessions, cameras and their
 * parameters, photos, labels, quick setups, messages, inquiries, unpaid sales, mail codes and the
 * product and plan catalogue. Plain maps and lists; {@link CloudApi} computes the replies from it.
 */
final class CloudState {

    /** Product id, model name, plan kind (empty: no plan), HQ points a new camera gets (-1: no limit). */
    static final String[][] PRODUCTS = {
            {"100", "M100", "storage", "-1"}, {"101", "M101", "storage", "-1"},
            {"102", "M102", "storage", "-1"}, {"103", "M103", "storage", "-1"},
            {"104", "M104", "storage", "-1"}, {"105", "M105", "storage", "-1"},
            {"106", "M106", "traffic", "-1"}, {"107", "M107", "traffic", "-1"},
            {"108", "M108", "maxStorage", "5"}, {"109", "M109", "uml3Traffic", "5"},
            {"110", "M110", "uml3Storage", "5"}, {"111", "M111", "traffic", "-1"},
            {"300", "R300", "", "-1"}, {"301", "S301", "", "-1"}, {"302", "S302", "", "-1"}};

    static final String LATEST_FIRMWARE = "1.1.0";

    /** Settings of a camera as the classic setting screens read and write them. */
    static final String DEFAULT_PARAMS = "cameramode=0,size=0,range=0,flashpower=0,sensitivity=1,"
            + "triggerinterval=1,triggerintervalunit=m,timelapse=0,timelapseunit=m,"
            + "start1onoff=0,start1=00:00,stop1=23:59,start2onoff=0,start2=00:00,stop2=23:59,"
            + "start3onoff=0,start3=00:00,stop3=23:59,start4onoff=0,start4=00:00,stop4=23:59,"
            + "week1=1111111,week2=1111111,week3=1111111,week4=1111111,sendmodeonoff=0,sendmode=0,"
            + "remotecontrol=1,remotecontroltype=0,timestamp=1,overwrite=1,tzid=0,summertime=0,"
            + "codecountryid=0,codecountryen=,phonenumber=,version=1.0.0,burstspeed=0,shutter=0,"
            + "videosize=0,videolength=0,triggermode=0,sendingoption=0,gps=0,acquiresetting=0,"
            + "formatsdccard=0,fwupdate=0";

    /** Message reminders of a camera (order/setMessage writes them, order/getCamList reads them). */
    static final String DEFAULT_REMINDERS = "batteryreminder=20,sdreminder=20,cloudstoragereminder=20,"
            + "datausagereminder=0,packagereminder=0,unreadreminder=0,temperaturealarm=0,"
            + "temperaturelowerlimit=0,temperaturelowerlimitunit=0,receiveswitch=0,receiveemail=";

    /** What a camera last reported about itself; setCameraStatus overrides a value. */
    static final String DEFAULT_STATUS = "battery=85,Signal=4,sdcard=76,datausage=0,weather=800,"
            + "humidity=45,temp=290,speed=3,iccidterminated=0,status=1";

    /** Countries with their calling codes for the phone number pickers. */
    static final String[] COUNTRIES = {"US:1", "CA:1", "GB:44", "DE:49", "FI:358", "NO:47", "SE:46",
            "CZ:420", "FR:33", "DK:45", "NL:31", "AT:43", "CH:41", "PL:48", "ES:34", "IT:39", "CN:86"};

    static final String[] ORDER_STATUSES = {"All", "To pay", "In use", "Expired", "Cancelled"};

    static final class Account {
        int id;
        String name;
        String email = "";
        String pwd;
        String gender = "1";
        String address = "";
        String phone = "";
        String signup;
        String pushDeviceId = "";
        // guest accounts: owner, shared camera ids ("1,2"), validity in days (-1 unlimited)
        boolean guest;
        int ownerId;
        String relate = "";
        int days = -1;
        String valid = "1";
        long created;
        String lastLogin = "";
    }

    static final class Session {
        String token;
        int accountId;
        String deviceId;
        boolean expired;
        int revokedCode; // 88889 signed in elsewhere, 88882 token replaced
    }

    static final class Camera {
        int id;
        String imei;
        String sn;
        String productId;
        String name;
        String desc = "";
        int ownerId;
        int parentId;
        long bound;
        String location = "";
        String latitude = "";
        String longitude = "";
        String lock = "0";
        String top = "0";
        int hqPoints;
        String iccid;
        boolean delayCommand; // a delayed wake-up (sendSms 12) was issued
        boolean streaming;    // an open-stream command (sendSms 15) is in force
        Map<String, String> params = parse(DEFAULT_PARAMS);
        Map<String, String> reminders = parse(DEFAULT_REMINDERS);
        Map<String, String> status = parse(DEFAULT_STATUS);
        JsonObject l3;
    }

    static final class Photo {
        int id;
        int cameraId;
        boolean video;
        long time;
        boolean like;
        boolean original;
        Set<String> labels = new LinkedHashSet<>();
        String trigger = "0";
        String color = "1";
        String battery = "8";
        int tempC = 18;
    }

    static final class Label {
        int id;
        int accountId;
        String name;
    }

    static final class QuickSetup {
        int id;
        int accountId;
        String productId;
        String title;
        Map<String, String> params;
        JsonObject l3;
    }

    static final class Message {
        int id;
        int accountId;
        int type;
        String title;
        String content;
        long time;
        boolean read;
    }

    static final class Inquiry {
        int id;
        int accountId;
        int cameraId;
        String title;
        String content;
        String urls;
        long time;
        List<String[]> replies = new ArrayList<>(); // content, urls, own ("1" sent by the user), time
    }

    /** A sale the app started; billing answers unpaid, so it stays unpaid. */
    static final class Sale {
        int id;
        String saleId;
        int accountId;
        int cameraId;
        String orderType;
        int packageId;
        String packageName;
        double cost;
        String payType;
        long time;
    }

    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<Integer, Camera> cameras = new LinkedHashMap<>();
    final Map<Integer, Photo> photos = new LinkedHashMap<>();
    final Map<Integer, Label> labels = new LinkedHashMap<>();
    final Map<Integer, QuickSetup> quickSetups = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, String> pushEnabled = new LinkedHashMap<>(); // accountId:type -> "1"/"0"
    final Map<Integer, Inquiry> inquiries = new LinkedHashMap<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final List<String> logs = new ArrayList<>();
    final Map<Integer, Sale> sales = new LinkedHashMap<>();
    final Map<String, String> mailCodes = new LinkedHashMap<>(); // email|type -> code
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    int latestAppVersion = 1;
    private int nextId = 1;
    private final Random random = new Random();

    int newId() {
        return nextId++;
    }

    String newToken() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }

    String newCode() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    static Map<String, String> parse(String pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : pairs.split(",")) {
            int eq = pair.indexOf('=');
            map.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return map;
    }

    static String[] product(String id) {
        for (String[] p : PRODUCTS) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        return null;
    }

    static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    static String utc(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    static boolean isToday(long time) {
        return date(time).substring(0, 10).equals(date(System.currentTimeMillis()).substring(0, 10));
    }

    Account accountByLogin(String login, boolean guest) {
        for (Account a : accounts.values()) {
            if (a.guest == guest && login != null && (login.equalsIgnoreCase(a.name) || (!guest && login.equalsIgnoreCase(a.email)))) {
                return a;
            }
        }
        return null;
    }

    Camera cameraByImei(String imei) {
        for (Camera c : cameras.values()) {
            if (c.imei.equals(imei)) {
                return c;
            }
        }
        return null;
    }

    /** The cameras an account sees: its own, or for a guest the owner's cameras shared with it. */
    List<Camera> camerasOf(Account a) {
        List<Camera> list = new ArrayList<>();
        if (a == null) {
            return list;
        }
        List<String> shared = a.guest ? split(a.relate) : null;
        for (Camera c : cameras.values()) {
            if (a.guest ? c.ownerId == a.ownerId && shared.contains(String.valueOf(c.id)) : c.ownerId == a.id) {
                list.add(c);
            }
        }
        return list;
    }

    Camera cameraOf(Account a, String id) {
        for (Camera c : camerasOf(a)) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        return null;
    }

    List<Photo> photosOf(Camera c) {
        List<Photo> list = new ArrayList<>();
        for (Photo p : photos.values()) {
            if (p.cameraId == c.id) {
                list.add(p);
            }
        }
        list.sort((x, y) -> Long.compare(y.time, x.time));
        return list;
    }

    Photo photoOf(Account a, String id) {
        Photo p = photos.get(toInt(id));
        return p != null && cameraOf(a, String.valueOf(p.cameraId)) != null ? p : null;
    }

    Account owner(Account a) {
        return a.guest ? accounts.get(a.ownerId) : a;
    }

    Camera addCamera(String productId, String sn, String imei, String name) {
        Camera c = new Camera();
        c.id = newId();
        c.productId = productId;
        c.sn = sn;
        c.imei = imei;
        c.name = name;
        c.iccid = "8901" + imei;
        String[] p = product(productId);
        c.hqPoints = p == null ? -1 : Integer.parseInt(p[3]);
        c.params.put("productid", productId);
        cameras.put(c.id, c);
        return c;
    }

    void bind(Camera c, Account a, String name) {
        c.ownerId = a.id;
        c.bound = System.currentTimeMillis();
        if (name != null && !name.isEmpty()) {
            c.name = name;
        }
    }

    void message(int accountId, int type, String title, String content) {
        Message m = new Message();
        m.id = newId();
        m.accountId = accountId;
        m.type = type;
        m.title = title;
        m.content = content;
        m.time = System.currentTimeMillis();
        messages.add(m);
    }

    /** Unread counts: type "0" is the sum, then one entry per message type 1-4. */
    JsonArray unread(Account a) {
        int[] counts = new int[5];
        for (Message m : messages) {
            if (m.accountId == owner(a).id && !m.read && m.type >= 1 && m.type <= 4) {
                counts[m.type]++;
                counts[0]++;
            }
        }
        JsonArray array = new JsonArray();
        for (int type = 0; type < counts.length; type++) {
            JsonObject o = new JsonObject();
            o.addProperty("type", String.valueOf(type));
            o.addProperty("count", String.valueOf(counts[type]));
            array.add(o);
        }
        return array;
    }

    static List<String> split(String list) {
        List<String> items = new ArrayList<>();
        if (list != null) {
            for (String s : list.split(",")) {
                if (!s.trim().isEmpty()) {
                    items.add(s.trim());
                }
            }
        }
        return items;
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
